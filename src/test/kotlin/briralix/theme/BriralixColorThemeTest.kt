/*
 * Checks where BriralixColorTheme takes its primary and accent colours: normally from the app
 * theme's colour resources, and in inspection mode one fixed colour for both.
 */
package briralix.theme

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.test.core.app.ApplicationProvider
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BriralixColorThemeTest {
    /**
     * The application context wrapped in Theme_App, so theme lookups see the app's theme.
     */
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_App)

    @Test
    fun primaryAndAccentComeFromTheThemeOutsideInspectionMode() {
        val colors = BriralixColorTheme(context, isInspectionMode = false)
        // Compared as ARGB ints, because getColor returns an int.
        assertEquals(context.getColor(R.color.theme_primary), colors.primary.toArgb())
        assertEquals(context.getColor(R.color.theme_accent), colors.accent.toArgb())

        val preview = BriralixColorTheme(context, isInspectionMode = true)
        assertEquals(Color(0xFFF44336), preview.primary)
        assertEquals(Color(0xFFF44336), preview.accent)
    }
}
