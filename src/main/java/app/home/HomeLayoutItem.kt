/*
 * Groupie row that binds the shared HomeViewModel and one HomeModel into the home_5_item layout
 * through its generated binding.
 */
package app.home

import android.view.View
import app.ui.binding.HomeCardBinding5
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class HomeLayoutItem(
    private val viewModel: HomeViewModel,
    val homeModel: HomeModel
) : BindableItem<HomeCardBinding5>() {
    override fun getLayout(): Int = R.layout.home_5_item

    override fun bind(viewBinding: HomeCardBinding5, position: Int) {
        viewBinding.setViewModel(viewModel)
        viewBinding.setModel(homeModel)
        // Applies the new variables now instead of on the next frame, so a recycled row does not
        // briefly show the previous model.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeCardBinding5 =
        HomeCardBinding5.bind(view)
}
