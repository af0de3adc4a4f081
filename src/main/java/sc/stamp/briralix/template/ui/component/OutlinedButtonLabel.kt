/*
 * Returns a RowScope content lambda, suitable for a button's content slot, that draws the text at
 * 10 sp in the given colour.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal fun OutlinedButtonLabel(
    text: String,
    color: Color,
): @Composable RowScope.() -> Unit = {
    Text(text, fontSize = 10.sp, color = color)
}
