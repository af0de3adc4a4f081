/*
 * Entry composable for the reset password screen. It collects the view model's state flow as
 * Compose state and passes it, with the fragment, to the scaffold.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun ResetPasswordRootContent(
    fragment: ResetPasswordFragment
) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState
    val stateFlow = uiState.collectAsState()
    ResetPasswordScaffoldContent(
        state = stateFlow,
        fragment = fragment
    )
}
