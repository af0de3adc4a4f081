package app.home

import android.view.View
import app.ui.binding.HomeCardTextBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class HomeItemAdapterItem(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : kd.a_2<HomeCardTextBinding>() {
    override fun d(): Int {
        return R.layout.home_6_item
    }

    /**
     * Integer division maps two positions to each value: 0 and 1 give 0, 2 and 3 give 1, and 5
     * gives 2.
     */
    override fun e(position: Int): Int {
        return position / 2
    }

    override fun g(viewBinding: HomeCardTextBinding) {
        viewBinding.handler = viewModel
        viewBinding.model = data

        viewBinding.executePendingBindings()
    }

    override fun h(view: View): HomeCardTextBinding {
        return HomeCardTextBinding.bind(view)
    }
}
