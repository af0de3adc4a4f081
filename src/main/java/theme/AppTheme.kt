package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme around a screen's or item's content: Material's defaults. The
 * components take the theme colours from the context (briralix.theme.BriralixColorTheme) and the
 * text styles from briralix.theme's locals, whose defaults are the app's.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
