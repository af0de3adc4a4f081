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
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalDeprecatedBriralixTypography
import com.meltenex.app.R

/**
 * Label for the email field plus an OK label.
 */
object EmailDialogComposables {

    /**
     * Email field label, drawn in the body style with palette entry 5 as its color.
     */
    @JvmField
    val emailFieldContent: @Composable () -> Unit = {
        val text = stringResource(R.string.label_input_email)
        val style = LocalDeprecatedBriralixTypography.current.bodyPrimaryR
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // Only this fifth result is kept; it becomes the label color.
        val labelColor = BriralixColorTheme.palette(5)
        if (!isPreview) {
            Color(context.accentColor)
        }
        if (isPreview) {
            Color(4294198070L)
        } else {
            Color(context.primaryColor)
        }
        // Text and style are the only non-default inputs, with labelColor merged into
        // style.
        Text(
            text,
            style = style.copy(color = labelColor),
        )
    }

    /**
     * Same body as the OK labels in the other dialogs.
     */
    @JvmField
    val emailOkButtonContent: @Composable RowScope.() -> Unit = {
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
