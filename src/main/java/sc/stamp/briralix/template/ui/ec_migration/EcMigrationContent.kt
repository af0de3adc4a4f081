/*
 * Lays out the migration UI inside a pull-to-refresh box. It hands the view model's screen state
 * to the screen renderer along with the fragment's sign-up and sign-in handlers and a copy
 * handler. A pull refreshes both the template card and the migration token, and the indicator at
 * the top shows the view model's refreshing flag.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.content.getSystemService
import androidx.lifecycle.viewModelScope
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import kotlinx.coroutines.launch
import app.ui.util.accentColor
import app.ui.util.primaryColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EcMigrationContent(
    viewModel: ECMigrationViewModel,
    fragment: ECMigrationFragment,
    paddingValues: PaddingValues
) {
    // A refresh starts the card load in viewModelScope and the token fetch side by side without
    // waiting for either, so both outlive this composition.
    val pullRefreshState = rememberPullRefreshState(viewModel.screenState.isRefreshing, onRefresh = {
        viewModel.viewModelScope.launch { viewModel.loadTemplateCard() }
        viewModel.fetchMigrationToken()
    })

    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .padding(paddingValues)
    ) {
        ECMigrationScreens.renderUiState(
            uiState = viewModel.screenState,

            onClickSignUp = fragment::openSignUp,

            onClickSignIn = fragment::openSignIn,

            // Copies the tapped text to the clipboard
            onClickCopyButton = { barcodeCountDownTimeSeconds ->
                val context = viewModel.contextRef.get() ?: return@renderUiState
                val clipboardManager = context.getSystemService<ClipboardManager>() ?: return@renderUiState

                val clip = ClipData.newPlainText(
                    "",
                    barcodeCountDownTimeSeconds
                )
                clipboardManager.setPrimaryClip(clip)

                viewModel.viewModelScope.launch {
                    viewModel.notifyBarcodeCopied()
                }
            }
        )

        // This reads the same screen state flag that was given to the pull state, so the gesture
        // and the indicator agree.
        val refreshing = viewModel.screenState.isRefreshing
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        if (!isInspectionMode) {
            // The accent colour is resolved but not used
            Color(context.accentColor)
        }
        // Previews use a fixed colour, and a running app uses the context's primaryColor.
        val contentColor = if (isInspectionMode) {
            Color(0xFFF44336)
        } else {
            Color(context.primaryColor)
        }

        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = contentColor
        )
    }
}
