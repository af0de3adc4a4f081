package util

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {
    /** [dp] in pixels at the screen's density, rounded. */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
