package app.home

import android.view.View
import app.ui.binding.HomeCardBaseBinding2
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class HomeItem3(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): BindableItem<HomeCardBaseBinding2>() {
    override fun getLayout(): Int {
        return R.layout.home_3_item
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Half the span count, rounded down: a 2-column grid gives 1.
        return spanCount / 2
    }

    override fun bind(viewBinding: HomeCardBaseBinding2, position: Int) {
        viewBinding.setViewModel(viewModelStore)
        viewBinding.setModel(homeModel)
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeCardBaseBinding2 {
        // This uses the same layout id as above. The cast holds only while home_3_item yields a
        // HomeCardBaseBinding2.
        return HomeCardBaseBinding2.bind(view)
    }
}
