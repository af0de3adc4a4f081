package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import app.ui.util.accentColor
import app.ui.util.primaryColor

/**
 * Content of a retry text button showing [label].
 */
fun RetryTextButtonContent(label: String): @Composable RowScope.() -> Unit = {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // The accent colour is resolved but not used here.
    if (!isPreview) context.accentColor
    Text(
        text = label,
        color = if (isPreview) Color(0xFFF44336) else Color(context.primaryColor),
    )
}
