/*
 * Holds a composable lambda for the delete-account button label. It reads the label string, the
 * app typography's button style, the current context and whether it runs in inspection mode. It
 * then draws a Text in that style with its color replaced by the value stored in color.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import com.meltenex.app.R
import typography.LocalAppTypography

/**
 * A Kotlin object, so the lambda is created once and every caller reuses the same instance instead
 * of allocating one per composition.
 */
object ComposableSingletons {
    /** Label of the delete-account text button. */
    val deleteAccountButtonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_delete_account)
        val textStyle = LocalAppTypography.current.button
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        androidx.appcompat.widget.i_2.a(1)
        androidx.appcompat.widget.i_2.a(2)
        androidx.appcompat.widget.i_2.a(3)
        androidx.appcompat.widget.i_2.a(4)
        val color = androidx.appcompat.widget.i_2.a(5)
        androidx.appcompat.widget.i_2.a(6)
        androidx.appcompat.widget.i_2.a(7)
        androidx.appcompat.widget.i_2.a(8)
        if (!isInspectionMode) {
            Color(getPrimaryColor(context))
        }
        if (isInspectionMode) {
            Color(0xFFF43936)
        } else {
            Color(getAccentColor(context))
        }
        Text(
            text = text,
            style = textStyle.copy(color = color)
        )
    }
}
