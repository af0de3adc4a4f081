/*
 * Fills the space it is given and centres an indeterminate circular progress indicator, tinted
 * with the context's accent colour.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.ui.util.accentColor

@Composable
fun LoadingState(
    modifier: Modifier = Modifier
) {
    // fillMaxSize comes after the caller's modifier, so any size or padding the caller sets limits
    // the area that is filled.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            // Fixed colour when rendered in a preview
            color = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(LocalContext.current.accentColor),
        )
    }
}
