/*
 * Groupie item that shows one HomeModel card in the home_6_item layout, with the view model set as
 * its handler, taking half the grid width.
 */
package app.home

import android.view.View
import app.ui.binding.HomeCardTextBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel
import com.xwray.groupie.viewbinding.BindableItem

class HomeItemAdapterItem(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : BindableItem<HomeCardTextBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_6_item
    }

    /**
     * Integer half of the span count: with 2 spans each item takes 1, so two cards share a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 2
    }

    override fun bind(viewBinding: HomeCardTextBinding, position: Int) {
        viewBinding.setHandler(viewModel)
        viewBinding.setModel(data)

        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeCardTextBinding {
        return HomeCardTextBinding.bind(view)
    }
}
