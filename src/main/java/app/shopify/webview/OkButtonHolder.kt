/*
 * Holds one shared composable row-content lambda that renders TextButtonContent with the
 * platform's standard OK string as its label.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sc.stamp.briralix.template.ui.component.TextButtonContent

object OkButtonHolder {
    val okButtonContent: @Composable RowScope.() -> Unit = {
        TextButtonContent(stringResource(android.R.string.ok))
    }
}
