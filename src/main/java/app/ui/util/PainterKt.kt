package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode

// In previews the real painter is replaced by a placeholder.
@Composable
fun rememberPainter(content: () -> Painter?): Painter? {
    val isEditMode = LocalInspectionMode.current
    // Content is never invoked in inspection mode, so it does not need to work in previews.
    return if (isEditMode) {
        OutlinePainter()
    } else {
        content()
    }
}
