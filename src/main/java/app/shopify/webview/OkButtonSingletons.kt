package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.meltenex.app.R
import util.getAccentColor
import util.getPrimaryColor

/**
 * Shared OK button content. In inspection mode, as in previews, a fixed colour is used instead of
 * the primary colour read from the context.
 */
public object OkButtonSingletons {
    public val lambda_1: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_ok)
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        androidx.fragment.app.w0_2.f(1, 2, 3, 4, 5, 6, 7, 8)
        if (!isInspectionMode) {
            Color(getAccentColor(context))
        }
        Text(
            text = text,
            color = if (isInspectionMode) Color(4294198070L)
            else Color(getPrimaryColor(context)),
        )
    }
}
