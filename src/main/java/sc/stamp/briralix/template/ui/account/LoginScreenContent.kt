/*
 * Wraps the login content in a Material Scaffold so the content receives the scaffold's inner
 * padding.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LoginScreenContent(
    fragment: LoginVeldeNorFragment,
    uiState: State<LoginScreen2.UiState>,
) {
    Scaffold { paddingValues ->
        LoginScaffoldContent(fragment, uiState, paddingValues)
    }
}
