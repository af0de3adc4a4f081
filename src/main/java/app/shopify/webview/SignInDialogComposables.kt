/*
 * Keeps the sign-in dialog's Compose content lambdas: two RowScope bodies that show the OK button
 * string and one plain body for the promo code success message. The button bodies use a fixed
 * literal color when LocalInspectionMode is true, as in an IDE preview, and the context's
 * primaryColor otherwise, so previews never call primaryColor.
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

/**
 * Holds three content entries, kept as object properties, so every caller receives the same
 * lambda instance.
 */
object SignInDialogComposables {

    /**
     * The text is resolved through stringResource at composition time, so a configuration change
     * that recomposes the dialog picks up the matching string.
     */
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

    /**
     * Shows the promo code success text. It takes no scope argument.
     */
    @JvmField
    val promoSuccessContent: @Composable () -> Unit = {
        Text(stringResource(R.string.message_promo_code_success))
    }

    /**
     * Same body as okButtonContent.
     */
    @JvmField
    val okButtonContentAlt: @Composable RowScope.() -> Unit = {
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
