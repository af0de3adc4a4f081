package briralix.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.ui.util.accentColor
import app.ui.util.primaryColor

internal data class BriralixColorTheme(
    val context: Context,
    val isInspectionMode: Boolean,
) {
    /**
     * Init blocks and property initializers run top to bottom, so palette gets 1 through 8 in that
     * order.
     */
    val paletteColor1 = palette(1)
    val paletteColor2 = palette(2)
    val paletteColor3 = palette(3)

    val paletteColor4 = palette(4)

    val paletteColor5 = palette(5)

    val paletteColor6 = palette(6)

    val paletteColor7 = palette(7)

    val paletteColor8 = palette(8)
    // Primary and accent colors come from the context, fixed values in inspection mode
    val primary: Color = if (isInspectionMode) Color(0xFFF44336) else Color(context.primaryColor)
    // In inspection mode the context is never read for colors.
    val accent: Color = if (isInspectionMode) Color(0xFFF44336) else Color(context.accentColor)

    companion object {
        /**
         * The fixed palette, slots 1 to 8 (as callers use them: 1 main text, 2 copy button, 3 caption,
         * 4 title/label text, 5 secondary text, 6 background, 7 divider, 8 surface).
         */
        private val PALETTE = longArrayOf(
            0xFF333333, 0xFF666666, 0xFF999999, 0xFF333333,
            0xFF666666, 0xFFF5F5F5, 0xFFDDDDDD, 0xFFFFFFFF,
        )

        fun palette(slot: Int): Color = Color(PALETTE[slot - 1])
    }
}
