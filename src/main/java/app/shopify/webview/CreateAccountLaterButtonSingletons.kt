/*
 * Holds one shared composable that renders the create-account-later button label as Row content,
 * using the tertiary typography style with its colour overridden.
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
import briralix.theme.LocalBriralixTypography
import app.ui.util.accentColor
import app.ui.util.primaryColor

public object CreateAccountLaterButtonSingletons {
    /**
     * The colour is set through style.copy, so the tertiary style's other properties are kept. At
     * runtime, outside inspection mode, the colour comes from the context's primaryColor.
     */
    public val lambda_1: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_create_account_later)
        val style = LocalBriralixTypography.current.tertiary
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        if (!isInspectionMode) {
            Color(context.accentColor)
        }
        Text(
            text = text,
            // In inspection mode a fixed red is used instead of the colour read from the context.
            style = style.copy(
                color = if (isInspectionMode) Color(4294198070L)
                else Color(context.primaryColor),
            ),
        )
    }
}
