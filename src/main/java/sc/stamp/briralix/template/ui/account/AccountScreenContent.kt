/*
 * Builds the account screen inside a padded box that supports pull-to-refresh and vertical
 * scrolling, and passes the screen its callbacks as small action objects. These are built from the
 * fragment, its view model, the coroutine scope, the snackbar host and the context. The refresh
 * indicator shares its refreshing flag with the pull state and is drawn at the top centre over the
 * screen.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.ui.util.getThemeColor
import app.ui.util.primaryColor
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountScreenContent(
    fragment: AccountFragment,
    uiState: State<AccountScreen2.UiState>,
    scope: CoroutineScope,
    snackBar: SnackbarHostState,
    context: Context,
    paddingValues: PaddingValues
) {
    // Refreshing is tied to EditingState, so the indicator stays visible for as long as that state
    // lasts; pulling calls loadUser through LoadAccountAction.
    val viewModel = fragment.viewModel
    // 下に引っ張ると再読み込み
    val pullRefreshState = rememberPullRefreshState(
        uiState.value is AccountScreen2.UiState.EditingState,
        LoadAccountAction(viewModel)
    )
    val scrollState = rememberScrollState()

    // Padding is applied first, and verticalScroll sits inside pullRefresh so overscroll from the
    // scrolled content reaches the refresh state.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .pullRefresh(pullRefreshState)
            .verticalScroll(scrollState)
    ) {
        AccountScreen2.AccountScreen(
            uiState.value,
            AccountIdentifierHandler(scope, fragment, snackBar, context),
            AccountProfileUpdateAction(fragment, context),
            DeleteAccountNavigationReference(fragment),
            LoadAccountAction(viewModel),
            AccountUserCheckAction(fragment, uiState),
            ResetStateToLoadedAction(viewModel)
        )
        val localContext = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        if (!inspectionMode) {
            Color(getThemeColor(localContext, android.R.attr.colorBackground))
        }
        // In inspection mode a fixed literal colour replaces the primary colour that would
        // otherwise be read from the context.
        val contentColor = if (inspectionMode) {
            Color(0xFFF44336)
        } else {
            Color(localContext.primaryColor)
        }
        PullRefreshIndicator(
            uiState.value is AccountScreen2.UiState.EditingState,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = contentColor
        )
    }
}
