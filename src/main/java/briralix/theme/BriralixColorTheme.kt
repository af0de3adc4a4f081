package briralix.theme

import android.content.Context
import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import u0.s_2

internal data class BriralixColorTheme(
    val context: Context,
    val isInspectionMode: Boolean,
) {
    /**
     * Init blocks and property initializers run top to bottom, so i_2.a gets 1 through 8 in that
     * order.
     */
    init {
        i_2.a(1)
        i_2.a(2)
        i_2.a(3)
    }

    val paletteColor4 = i_2.a(4)

    val paletteColor5 = i_2.a(5)

    init {
        i_2.a(6)
    }

    val paletteColor7 = i_2.a(7)

    init {
        i_2.a(8)
        // Primary and accent colors come from the context, fixed values in inspection mode
        if (isInspectionMode) s_2.e else j_2.c(getPrimaryColor(context))
        // In inspection mode the context is never read for colors.
        if (isInspectionMode) j_2.e(0xFFF44336) else j_2.c(getAccentColor(context))
    }
}
