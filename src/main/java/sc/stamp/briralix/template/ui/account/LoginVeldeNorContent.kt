package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import theme.AppTheme

@Composable
fun LoginVeldeNorContent(
    fragment: LoginVeldeNorFragment,
) {
    val viewModel = fragment.viewModel
    // Collects state, not uiState. The effect reruns on each change of it.
    val uiState = viewModel.state.collectAsState()

    LaunchedEffect(uiState.value) {
        LoginStateCoroutine(fragment, uiState)
    }
    CompositionLocalProvider(a0.k0_2.a_5 provides AppTheme.localValue()) {
        LoginScreenContent(fragment, uiState)
    }
}
