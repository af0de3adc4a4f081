/*
 * Collects the view model's UI state, reruns the state observer each time the value changes, and
 * renders the create-account scaffold inside the app theme.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme

@Composable
fun CreateVeldeNorAccountComposable(fragment: CreateVeldeNorAccountFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsState()

    // Because the effect is keyed on the state value, each change cancels the running observer and
    // starts a new one.
    LaunchedEffect(uiState.value) {
        CreateVeldeNorAccountStateObserver(fragment, uiState).observe()
    }
    AppTheme {
        CreateAccountScaffoldContent(uiState, fragment, LocalContext.current)()
    }
}
