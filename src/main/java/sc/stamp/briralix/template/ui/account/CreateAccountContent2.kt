package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext

class CreateAccountContent2(
    private val fragment: CreateAccountFragment,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Collected as Compose state, so every new value from the view model recomposes this
        // content.
        val uiState = fragment.viewModel.value.uiStateFlow.collectAsState()

        // Keyed on the current state value, so a new state cancels the previous effect and starts
        // a fresh one.
        LaunchedEffect(uiState.value) {
            CreateAccountStateCollector(fragment, uiState)
        }

        CompositionLocalProvider(a0.k0_2.a_5 provides ac.b_2.q(currentComposer)) {
            CreateAccountScreen2(uiState, fragment, context)
        }
    }
}
