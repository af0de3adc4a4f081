package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.HomeCardBaseBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.template.model.HomeModel

class HomeItem3(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): a_2<HomeCardBaseBinding>() {
    override fun d(): Int {
        return R.layout.home_3_item
    }

    override fun e(position: Int): Int {
        // Integer division pairs positions. For example, 0 and 1 give 0, 2 and 3 give 1, and 5
        // gives 2.
        return position / 2
    }

    override fun g(viewBinding: HomeCardBaseBinding) {
        viewBinding.viewModel = viewModelStore
        viewBinding.model = homeModel
        com.meltenex.app.R()
    }

    override fun h(view: View): HomeCardBaseBinding {
        // This uses the same layout id as above. The cast holds only while home_3_item yields a
        // HomeCardBaseBinding.
        return ViewDataBinding.M(R.layout.home_3_item, view, null) as HomeCardBaseBinding
    }
}
