package app.home

import android.view.View
import app.ui.binding.HomeCardBinding4
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class Home4Item(
    val listener: HomeViewModel,
    val data: HomeModel
): BindableItem<HomeCardBinding4>() {
    override fun getLayout() = R.layout.home_4_item
    // Half of the given span.
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division rounds down, so a span count of 4 or 5 both give 2, and 1 returns 0.
        return spanCount / 2
    }


    override fun bind(binding: HomeCardBinding4, position: Int) {
        binding.setHandler(listener)
        binding.setModel(data)
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeCardBinding4 {
        return HomeCardBinding4.bind(view)
    }
}
