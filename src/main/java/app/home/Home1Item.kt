package app.home

import android.view.View
import app.ui.binding.HomeCardBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.template.model.HomeModel

class Home1Item(
    private val listener: HomeViewModel,
    private val data: HomeModel
): a_2<HomeCardBinding>() {
    override fun d(): Int = R.layout.home_1_item
    override fun g(binding: HomeCardBinding) {
        binding.handler = listener
        binding.model = data
        // Applies the handler and model at once, so the row shows this item's data before it is
        // drawn rather than a frame later.
        binding.executePendingBindings()
    }

    override fun h(view: View): HomeCardBinding {
        return HomeCardBinding.bind(view)
    }
}
