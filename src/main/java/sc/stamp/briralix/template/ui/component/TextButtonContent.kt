/*
 * Draws a button label as Text coloured by palette entry 4 of a BriralixColorTheme built from the
 * current context and inspection mode. As a RowScope extension, it can be called only inside Row
 * content such as a TextButton's.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import briralix.theme.BriralixColorTheme

@Composable
internal fun RowScope.TextButtonContent(
    text: String
) {
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current

    // Palette entry 4 colours the label
    val textColor = BriralixColorTheme(context, inspectionMode).paletteColor4

    Text(
        text = text,
        color = textColor,
    )
}
