/*
 * Provides one shared RowScope content lambda that shows the OK string as Text, using a fixed
 * literal color in inspection mode and the context's primaryColor otherwise.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.ui.util.accentColor
import app.ui.util.primaryColor
import com.meltenex.app.R

object ForgotPasswordDialogComposables {

    @JvmField
    val okButtonContent: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_ok)
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        if (!isPreview) {
            Color(context.accentColor)
        }
        Text(
            text,
            color = if (isPreview) Color(4294198070L)
            else Color(context.primaryColor),
        )
    }

}
