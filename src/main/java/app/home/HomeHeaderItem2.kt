package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.ButtonItemBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.template.model.HomeModel

class HomeHeaderItem2(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): a_2<ButtonItemBinding>() {
    override fun d(): Int {
        return R.layout.home_3_header_item
    }

    override fun g(viewBinding: ButtonItemBinding) {
        // The same HomeViewModel instance is shared as linkOpener, so every header item binds to
        // one store.
        viewBinding.linkOpener = viewModelStore
        viewBinding.model = homeModel
        com.meltenex.app.R()
    }

    override fun h(view: View): ButtonItemBinding {
        // This uses the same layout id as above. The cast holds only while home_3_header_item
        // yields a ButtonItemBinding.
        return ViewDataBinding.M(R.layout.home_3_header_item, view, null) as ButtonItemBinding
    }
}
