/*
 * Draws the scaffold body: a pull-to-refresh box that draws the screen from the view model's
 * state, with a refresh indicator laid over it at the top. The loading flag in the state drives
 * both the pull state and the indicator. A pull gesture calls LoadFunction(viewModel), and the
 * copy and history actions go to PointCardScreen as function objects.
 */
package sc.stamp.briralix.template.ui.barcode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.ui.util.primaryColor
import app.ui.util.accentColor
import app.prirelio.PrireLioViewModel
import app.prirelio.PointCardScreen

/**
 * This would be the content of scaffold
 */
class PrireLioContent(
    private val viewModel: PrireLioViewModel,
    private val fragment: PrireLioFragment,
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        // The pull state is remembered, and each recomposition passes it the current isLoading, so
        // the spinner follows the view model and not the gesture alone.
        val refreshState = rememberPullRefreshState(
            refreshing = viewModel.state.isLoading,
            onRefresh = LoadFunction(viewModel),
        )
        // pullRefresh comes before padding, so the pull area takes the full size and only the
        // content is inset.
        Box(
            modifier = Modifier
                .pullRefresh(refreshState)
                .padding(padding),
        ) {
            // Copying goes through the view model, while opening history goes through the
            // fragment.
            PointCardScreen.drawUiState(
                viewModel.state,
                CopyCodeFunction(viewModel),
                OpenHistoryFunction(fragment),
            )
            // This reads the same isLoading as the pull state, so the indicator and the gesture
            // never disagree about loading.
            val refreshing: Boolean = viewModel.state.isLoading
            val context = LocalContext.current
            val inspectionMode: Boolean = LocalInspectionMode.current
            if (!inspectionMode) {
                Color(context.accentColor)
            }
            // A fixed red is used in inspection mode, the context's color otherwise
            val color: Color =
                if (inspectionMode) Color(0xFFF44336) else Color(context.primaryColor)
            // The indicator is drawn after the screen, so it sits on top at the top center.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = color,
            )
        }
    }
}
