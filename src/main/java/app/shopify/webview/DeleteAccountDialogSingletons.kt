/*
 * Provides the pieces of the account-deletion dialog as composable lambdas held in one object, so
 * each instance is created once and shared. The title and messages take no receiver. The OK and
 * cancel labels take RowScope so they fit a button's content slot. Each label uses a fixed colour
 * literal in inspection mode and the context's primary colour otherwise.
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
import briralix.theme.BriralixLocals
import util.getAccentColor
import util.getPrimaryColor

public object DeleteAccountDialogSingletons {
    /**
     * Renders the explanatory caption for the delete-account dialog, using the caption style from
     * the deprecated typography set.
     */
    public val lambda_2: @Composable () -> Unit = {
        val text = stringResource(R.string.label_delete_account_comment)
        val style = BriralixLocals.LocalDeprecatedBriralixTypography.current.caption
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        androidx.appcompat.widget.i_2.a(1)
        androidx.appcompat.widget.i_2.a(2)
        val color = androidx.appcompat.widget.i_2.a(3)
        androidx.appcompat.widget.i_2.a(4)
        androidx.appcompat.widget.i_2.a(5)
        androidx.appcompat.widget.i_2.a(6)
        androidx.appcompat.widget.i_2.a(7)
        androidx.appcompat.widget.i_2.a(8)
        if (!isInspectionMode) {
            Color(getAccentColor(context))
        }
        if (isInspectionMode) {
            Color(4294198070L)
        } else {
            Color(getPrimaryColor(context))
        }
        Text(
            text = text,
            color = color,
            style = style,
        )
    }

    /**
     * OK label for a button's Row content. In previews the text uses a fixed colour literal;
     * otherwise it uses the context's primary colour.
     */
    public val lambda_3: @Composable RowScope.() -> Unit = {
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

    /**
     * Cancel label, coloured by the same rule as lambda_3.
     */
    public val lambda_4: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_cancel)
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

    /**
     * Dialog title text. No colour or style is set, so Text's defaults apply.
     */
    public val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_title_delete_account),
        )
    }

    /**
     * Dialog message for account deletion, with default Text styling.
     */
    public val lambda_5: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_message_delete_account),
        )
    }

    /**
     * Renders the same OK label as lambda_3 under the same colour rule, but as a separate
     * instance.
     */
    public val lambda_6: @Composable RowScope.() -> Unit = {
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

    /**
     * Message for the completed deletion, shown with default Text styling.
     */
    public val lambda_7: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_message_delete_account_complete),
        )
    }
}
