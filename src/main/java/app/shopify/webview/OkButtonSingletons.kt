/*
 * Holds one shared composable that renders the OK button label as Row content.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.meltenex.app.R
import app.ui.util.accentColor
import app.ui.util.primaryColor

public object OkButtonSingletons {
    /**
     * The text colour is a fixed literal in inspection mode, as in Compose previews, and the
     * context's primaryColor at runtime. The style is left as Text's default.
     */
    public val lambda_1: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_ok)
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        if (!isInspectionMode) {
            Color(context.accentColor)
        }
        Text(
            text = text,
            color = if (isInspectionMode) Color(4294198070L)
            else Color(context.primaryColor),
        )
    }
}
