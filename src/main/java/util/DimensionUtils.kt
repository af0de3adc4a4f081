package util

import kotlin.math.roundToInt

object DimensionUtils {
    /**
     * [px] rounded to whole pixels. Its caller (Home10Fragment) passes a length it has already
     * scaled by the screen's density, so the density is not applied again here.
     */
    fun dpToPx(px: Float): Int = px.roundToInt()
}
