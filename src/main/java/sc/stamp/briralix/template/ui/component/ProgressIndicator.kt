package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog

import uikit.accentColor
import uikit.primaryColor

@Composable
fun sc.stamp.briralix.template.ui.component.ProgressIndicator(
    modifier: Modifier = Modifier
) {
    // The dismiss request is ignored, so back or an outside tap never closes this dialog. It stays
    // on screen until the caller removes it from composition.
    Dialog(
        onDismissRequest = NoOpContent,
        properties = f2.q_2(4)
    ) {
        // The spinner is centred within whatever size the modifier gives the box.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            val context = LocalContext.current
            val inspectionMode = LocalInspectionMode.current
            androidx.fragment.app.w0_2.f(1, 2, 3, 4, 5, 6, 7, 8)
            if (!inspectionMode) {
                androidx.appcompat.widget.j_2.c(accentColor(context))
            }
            // A fixed red stands in for the theme colour in the IDE preview
            CircularProgressIndicator(
                color = if (inspectionMode) androidx.appcompat.widget.j_2.e(0xFFF44336L)
                else androidx.appcompat.widget.j_2.c(primaryColor(context))
            )
        }
    }
}
