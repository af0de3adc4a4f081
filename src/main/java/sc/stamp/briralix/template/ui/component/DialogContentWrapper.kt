package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Lays out the dialog content in a box with [padding]. */
@Composable
internal fun DialogContentWrapper(
    padding: PaddingValues,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.padding(padding)) {
        content()
    }
}
