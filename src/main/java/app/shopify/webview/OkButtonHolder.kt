package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OkButtonHolder {
    /**
     * Kept once in an object, so every caller gets the same lambda instance.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        TextButtonContent()
    }
}
