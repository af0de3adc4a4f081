package app.home

import android.view.View
import app.ui.binding.CardItemBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class HomeHeaderItem3(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : kd.a_2<CardItemBinding>() {
    override fun d(): Int {
        return R.layout.home_6_header_item
    }

    /**
     * Flushing the bindings now, rather than on the next frame, keeps a recycled view from briefly
     * showing the previous item.
     */
    override fun g(viewBinding: CardItemBinding) {
        viewBinding.viewModel = viewModel
        viewBinding.model = data

        viewBinding.executePendingBindings()
    }

    override fun h(view: View): CardItemBinding {
        return CardItemBinding.bind(view)
    }
}
