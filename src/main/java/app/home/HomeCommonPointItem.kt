package app.home

import android.view.View
import app.ui.binding.PointsBinding
import com.meltenex.app.R
import kd.a_2

class HomeCommonPointItem(
    val pointValue: Int
): a_2<PointsBinding>() {
    override fun d(): Int = R.layout.home_common_point_item
    override fun g(binding: PointsBinding) {
        // Applies the value immediately instead of on the next frame.
        binding.points = pointValue
        binding.executePendingBindings()
    }

    override fun h(view: View): PointsBinding {
        return PointsBinding.bind(view)
    }
}
