/*
 * Builds the create-account screen from the fragment's view model state, and hands each new state
 * to the state collector before drawing the screen.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

class CreateAccountContent2(
    private val fragment: CreateAccountFragment,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val uiState = fragment.viewModel.state.collectAsState()

        // Keyed on the state value, so the effect restarts and builds a new collector every time
        // the state changes.
        LaunchedEffect(uiState.value) {
            CreateAccountStateCollector(fragment, uiState)
        }

        CreateAccountScreen2(uiState, fragment, context)()
    }
}
