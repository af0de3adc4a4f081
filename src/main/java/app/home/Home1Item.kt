/*
 * Builds a Groupie list row that shows one HomeModel in the home_1_item layout, with the
 * HomeViewModel as its click handler.
 */
package app.home

import android.view.View
import app.ui.binding.HomeCardBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class Home1Item(
    private val listener: HomeViewModel,
    private val data: HomeModel
): BindableItem<HomeCardBinding>() {
    override fun getLayout(): Int = R.layout.home_1_item
    override fun bind(binding: HomeCardBinding, position: Int) {
        binding.setHandler(listener)
        binding.setModel(data)
        // Applies the pending values at once, so a recycled row shows this model before it is laid
        // out.
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeCardBinding {
        return HomeCardBinding.bind(view)
    }
}
