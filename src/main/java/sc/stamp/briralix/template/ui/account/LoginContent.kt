/*
 * Fills the login screen's content by passing the current UI state, wiring each user action to a
 * callback object built from the fragment or its view model, and applying the scaffold padding.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class LoginContent(
    private val loginFragment: LoginFragment,
    private val uiState: State<LoginScreen2.UiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reads uiState.value here, so this content recomposes when the state changes; both dialog
        // dismissals go to the view model.
        LoginScreen2.LoginContent(
            uiState = uiState.value,
            onRequestLogin = DispatchLoginRequestReference(loginFragment.viewModel),
            onRequestResetPassword = OpenResetPasswordReference2(loginFragment),
            onDismissSucceedDialog = SetUiStateCompletedAction(loginFragment.viewModel),
            onDismissErrorDialog = ResetUiStateAction2(loginFragment.viewModel),
            modifier = Modifier.padding(padding)
        )
    }
}
