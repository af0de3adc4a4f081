/*
 * Reserves a full-width strip 100 dp tall and centres an indeterminate circular progress indicator
 * in it, tinted with the context's accent colour.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.ui.util.accentColor

@Composable
fun Separator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so a height it sets constrains the 100 dp one.
    Box(modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            // Fixed colour when rendered in a preview
            color = if (LocalInspectionMode.current) Color(0xFFF44336) else Color(LocalContext.current.accentColor),
        )
    }
}
