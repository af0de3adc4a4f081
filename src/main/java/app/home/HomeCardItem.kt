/*
 * A Groupie list item that binds one home model and the home view model into an elevated card
 * layout. The elevation it passes is 0 unless the flag below is set.
 */
package app.home

import android.view.View
import app.ui.binding.ElevatedCardBaseBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.template.model.HomeModel

class HomeCardItem(
  private val viewModelStore: HomeViewModel,
  private val homeModel: HomeModel,
): BindableItem<ElevatedCardBaseBinding>() {
    /**
     * Fixed at false, so the dimension lookup in bind is never reached and elevation is always 0f.
     */
    private val showElevation: Boolean = false

    override fun getLayout(): Int {
        return R.layout.home_9_item
    }

    override fun bind(viewBinding: ElevatedCardBaseBinding, position: Int) {
        // If the flag were true, a missing context would also fall back to 0f through the elvis
        // operator.
        val elevation = if (showElevation) viewBinding.image.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f else 0f
        viewBinding.setViewModel(viewModelStore)
        viewBinding.setModel(homeModel)
        viewBinding.setElevation(elevation)
        // Applies the bindings now rather than on the next frame, so a recycled view does not
        // briefly show the previous item's data.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): ElevatedCardBaseBinding {
        return ElevatedCardBaseBinding.bind(view)
    }
}
