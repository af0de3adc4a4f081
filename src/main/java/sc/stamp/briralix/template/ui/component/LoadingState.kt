package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import briralix.theme.BriralixColorTheme

/** A spinner in the theme's primary colour, centred in the space [modifier] gives it. */
@Composable
fun LoadingState(
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = BriralixColorTheme(LocalContext.current, LocalInspectionMode.current).primary
        )
    }
}
