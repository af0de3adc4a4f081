package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.HomeCardBaseBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

/**
 * Header row of the home list; a null homeViewModel is bound as a null handler.
 */
class HomeHeaderItem(
    val homeViewModel: HomeViewModel?,
    val data: HomeModel,
) : BindableItem<ViewBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_2_header_item
    }

    /**
     * The cast relies on initializeViewBinding having built this binding; executePendingBindings
     * applies the values immediately rather than on the next frame.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as HomeCardBaseBinding).run {
            setHandler(homeViewModel)
            setModel(this@HomeHeaderItem.data)
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View): HomeCardBaseBinding {
        return HomeCardBaseBinding.bind(view)
    }
}
