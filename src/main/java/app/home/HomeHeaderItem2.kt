/*
 * A Groupie list item that binds one home model into the header button layout. The home view model
 * is handed in as the binding's link opener.
 */
package app.home

import android.view.View
import app.ui.binding.ButtonItemBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class HomeHeaderItem2(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): BindableItem<ButtonItemBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_3_header_item
    }

    override fun bind(viewBinding: ButtonItemBinding, position: Int) {
        // The view model is set as the link opener, so clicks in the layout go to it.
        viewBinding.setLinkOpener(viewModelStore)
        viewBinding.setModel(homeModel)
        viewBinding.executePendingBindings()
    }

    /**
     * Wraps an already-inflated view, and the layout must produce a ButtonItemBinding.
     */
    override fun initializeViewBinding(view: View): ButtonItemBinding {
        return ButtonItemBinding.bind(view)
    }
}
