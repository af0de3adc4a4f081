package app.home

import android.view.View
import app.ui.binding.HomeCardBinding4
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.template.model.HomeModel

class Home4Item(
    val listener: HomeViewModel,
    val data: HomeModel
): a_2<HomeCardBinding4>() {
    override fun d() = R.layout.home_4_item
    // Half of the given span.
    override fun e(position: Int): Int {
        // Integer division rounds down, so an argument of 4 or 5 both return 2, and 1 returns 0.
        return position / 2
    }


    override fun g(binding: HomeCardBinding4) {
        binding.handler = listener
        binding.model = data
        binding.executePendingBindings()
    }

    override fun h(view: View): HomeCardBinding4 {
        return HomeCardBinding4.bind(view)
    }
}
