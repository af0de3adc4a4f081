package items

import android.view.View
import app.home.HomeViewModel
import app.ui.binding.HandlerBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The shop search field shown with the online-store products: the search runs through the view
 * model the item is given.
 */
class FooterItem(
    val listener: HomeViewModel?
) : BindableItem<HandlerBinding>() {

    override fun getLayout(): Int = R.layout.groupie_shopify_search_banner_item

    override fun bind(viewBinding: HandlerBinding, position: Int) {
        viewBinding.setHandler(listener)
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HandlerBinding = HandlerBinding.bind(view)
}
