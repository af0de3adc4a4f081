package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.ElevatedCardBaseBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.template.model.HomeModel

class HomeCardItem(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): a_2<ElevatedCardBaseBinding>() {
    /**
     * This is fixed at false, so every card is bound with elevation 0f.
     */
    private val showElevation: Boolean = false

    override fun d(): Int {
        return R.layout.home_9_item
    }

    override fun g(viewBinding: ElevatedCardBaseBinding) {
        // When enabled, card_elevation is read through the image view's context. If the context or
        // resources are null, it falls back to 0f.
        val elevation = if (showElevation) viewBinding.image.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f else 0f
        viewBinding.viewModel = viewModelStore
        viewBinding.model = homeModel
        viewBinding.elevation = elevation
        com.meltenex.app.R()
    }

    override fun h(view: View): ElevatedCardBaseBinding {
        return ViewDataBinding.M(R.layout.home_9_item, view, null) as ElevatedCardBaseBinding
    }
}
