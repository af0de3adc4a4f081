package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme

@Composable
fun CreateVeldeNorAccountComposable(fragment: CreateVeldeNorAccountFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsState()

    // The effect restarts each time the collected state changes, so every new UI state gets one
    // dialog check.
    LaunchedEffect(uiState.value) {
        ShowDialog(uiState, fragment)
    }
    CompositionLocalProvider(a0.k0_2.a_5 provides AppTheme.localValue()) {
        CreateAccountScaffoldContent(uiState, fragment, LocalContext.current)
    }
}
