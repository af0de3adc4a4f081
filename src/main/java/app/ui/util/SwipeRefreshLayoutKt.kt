package app.ui.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The refresh spinner in the theme's accent colour.
 */
fun SwipeRefreshLayout.setAccentColorScheme() {
    setColorSchemeColors(context.accentColor)
}
