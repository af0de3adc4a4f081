/*
 * Collects the fragment view model's state into a Compose State shared by the observer and the
 * content; the content also gets the Scaffold's snackbar host and a coroutine scope tied to this
 * composition.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

/**
 * The account screen of AccountFragment: AccountScreenContent in a Scaffold whose snackbar shows
 * the copied member id. An empty state loads the user.
 */
@Composable
fun AccountScreen(fragment: AccountFragment) {
    val uiState = fragment.viewModel.state.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the state value, so each new state cancels the previous run and starts the observer
    // again.
    LaunchedEffect(uiState.value) {
        AccountStateObserver(fragment, uiState).observe()
    }
    Scaffold(scaffoldState = scaffoldState) { paddingValues ->
        AccountScreenContent(
            fragment = fragment,
            uiState = uiState,
            scope = coroutineScope,
            snackBar = scaffoldState.snackbarHostState,
            context = context,
            paddingValues = paddingValues,
        )
    }
}
