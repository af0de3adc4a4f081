/*
 * Groupie list item that binds one HomeModel to the home_2_item layout, with the view model passed
 * in as its link opener.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.HomeItemBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class HomeItem(
    val homeViewModel: HomeViewModel?,
    val data: HomeModel,
) : BindableItem<ViewBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_2_item
    }

    /**
     * The cast relies on initializeViewBinding having built the binding for this layout.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as HomeItemBinding).run {
            // The view model may be null and is passed as it is. The model is set next, so
            // executePendingBindings applies both values at once.
            setLinkOpener(homeViewModel)
            setModel(this@HomeItem.data)
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View): HomeItemBinding {
        return HomeItemBinding.bind(view)
    }
}
