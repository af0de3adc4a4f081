/*
 * Groupie item that binds the home view model and one HomeModel into the home_6_header_item layout
 * through data binding.
 */
package app.home

import android.view.View
import app.ui.binding.CardItemBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel
import com.xwray.groupie.viewbinding.BindableItem

class HomeHeaderItem3(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : BindableItem<CardItemBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_6_header_item
    }

    override fun bind(viewBinding: CardItemBinding, position: Int) {
        viewBinding.setViewModel(viewModel)
        viewBinding.setModel(data)

        // Applies the bindings now, so a recycled view shows this item's data in the current
        // layout pass rather than the previous item's.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): CardItemBinding {
        return CardItemBinding.bind(view)
    }
}
