/*
 * Collects the login view model's state and reruns LoginStateCoroutine whenever the value changes,
 * cancelling the previous run. It then renders the login screen inside the app theme.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import theme.AppTheme

@Composable
fun LoginVeldeNorContent(
    fragment: LoginVeldeNorFragment,
) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.state.collectAsState()

    LaunchedEffect(uiState.value) {
        LoginStateCoroutine(fragment, uiState)
    }
    AppTheme {
        LoginScreenContent(fragment, uiState)
    }
}
