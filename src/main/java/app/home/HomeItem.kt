package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.ui.binding.HomeItemBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

/**
 * Ordinary home row; the view model is bound as linkOpener, which is null when none is given.
 */
class HomeItem(
    val homeViewModel: HomeViewModel?,
    val data: HomeModel,
) : ViewBindingItem() {
    override fun getLayoutId(): Int {
        return R.layout.home_2_item
    }

    /**
     * The cast relies on createViewBinding having built the binding for this layout.
     */
    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as HomeItemBinding).run {
            linkOpener = homeViewModel
            model = this@HomeItem.data
            executePendingBindings()
        }
    }

    override fun createViewBinding(view: View): HomeItemBinding {
        return HomeItemBinding.bind(view)
    }
}
