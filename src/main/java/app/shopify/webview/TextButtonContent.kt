/*
 * Row content for an OK text button. It shows the app's button_ok string in the context theme's
 * primary color, except in previews, which use a fixed red.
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

import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor

/**
 * OKボタンのContent.
 */
@Composable
internal fun RowScope.TextButtonContent() {
    val text = stringResource(id = R.string.button_ok)
    val context = LocalContext.current
    // True when rendered by a preview or inspection tool instead of a running app, where theme
    // lookups on the context fail.
    val isInspectionMode = LocalInspectionMode.current
    if (!isInspectionMode) {
        Color(context.getAccentColor())
    }
    Text(
        text = text,
        // プレビュー時はコンテキストのテーマ色が使えないため固定色にする
        color = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
    )
}
