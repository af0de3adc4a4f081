/*
 * Shows a centred circular spinner inside a dialog window. The spinner takes the primary colour of
 * a BriralixColorTheme built from the current context and inspection mode.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import briralix.theme.BriralixColorTheme

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier
) {
    // Dismiss requests go to NoOpContent, so back presses and outside taps leave the dialog open.
    // It stays until the caller stops composing it.
    Dialog(
        onDismissRequest = NoOpContent,
        properties = DialogProperties()
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            val context = LocalContext.current
            val inspectionMode = LocalInspectionMode.current
            // A fixed red stands in for the theme colour in the IDE preview
            CircularProgressIndicator(
                color = BriralixColorTheme(context, inspectionMode).primary
            )
        }
    }
}
