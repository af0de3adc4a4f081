/*
 * Shows caller content in a platform dialog window, on a Material surface whose color, shape and
 * content color come from the theme unless overridden, with padding added inside by
 * DialogContentWrapper.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog as WindowDialog

/** Shows [content] in a dialog on a surface of [containerColor] with [contentPadding]. */
@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.surface,
    contentPadding: PaddingValues = PaddingValues(20.dp),
    content: @Composable () -> Unit,
) {
    // The dismiss callback does nothing, so back presses and outside taps leave the dialog open;
    // it closes only when the caller stops composing it.
    WindowDialog(
        onDismissRequest = {},
        properties = DialogProperties(),
    ) {
        // contentColorFor falls back to the current content color when containerColor is not a
        // theme color.
        Surface(
            modifier = modifier,
            shape = MaterialTheme.shapes.medium,
            color = containerColor,
            contentColor = contentColorFor(containerColor),
        ) {
            // Padding sits inside the surface, so the surface color fills the padded margin.
            DialogContentWrapper(padding = contentPadding, content = content)
        }
    }
}
