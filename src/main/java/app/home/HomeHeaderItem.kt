package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.ui.binding.HomeCardBaseBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

/**
 * Header row of the home list; a null homeViewModel is bound as a null handler.
 */
class HomeHeaderItem(
    val homeViewModel: HomeViewModel?,
    val data: HomeModel,
) : ViewBindingItem() {
    override fun getLayoutId(): Int {
        return R.layout.home_2_header_item
    }

    /**
     * The cast relies on createViewBinding having built this binding; executePendingBindings
     * applies the values immediately rather than on the next frame.
     */
    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as HomeCardBaseBinding).run {
            handler = homeViewModel
            model = this@HomeHeaderItem.data
            executePendingBindings()
        }
    }

    override fun createViewBinding(view: View): HomeCardBaseBinding {
        return HomeCardBaseBinding.bind(view)
    }
}
