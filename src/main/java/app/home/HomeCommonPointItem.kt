/*
 * Builds a Groupie row in the home_common_point_item layout that shows a point count given at
 * construction.
 */
package app.home

import android.view.View
import app.ui.binding.PointsBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem

class HomeCommonPointItem(
    val pointValue: Int
): BindableItem<PointsBinding>() {
    override fun getLayout(): Int = R.layout.home_common_point_item
    override fun bind(binding: PointsBinding, position: Int) {
        binding.setPoints(pointValue)
        // Pushes the new count onto the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): PointsBinding {
        return PointsBinding.bind(view)
    }
}
