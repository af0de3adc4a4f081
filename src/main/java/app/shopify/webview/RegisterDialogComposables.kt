/*
 * Supplies shared Compose content lambdas for the registration dialog: two RowScope button bodies
 * that show the OK string, and one body with no scope that shows the promo code success message.
 * Each button body picks its text color from LocalInspectionMode, using a fixed literal while
 * previewed and the context's primaryColor at runtime. Each body reads stringResource during
 * composition, so the text comes from the current configuration.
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
 * Three entries, with the same bodies as those in SignInDialogComposables.
 */
object RegisterDialogComposables {

    /**
     * The RowScope receiver means this can only be passed where a row-shaped slot, such as a
     * button's content, expects it.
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
     * Text-only message, without a scope.
     */
    @JvmField
    val promoSuccessContent: @Composable () -> Unit = {
        Text(stringResource(R.string.message_promo_code_success))
    }

    /**
     * Duplicate of okButtonContent, so a change to one must be copied to the other.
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
