package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Feeds the login screen. Every callback is bound to the fragment's view model, and a new callback
 * object is made on each recomposition.
 */
class LoginContent(
    private val loginFragment: LoginFragment,
    private val uiState: State<LoginScreen.UiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reads uiState.value here, so this content recomposes on every state change.
        LoginScreen.RenderState(
            state = uiState.value,
            dispatchLoginRequest = DispatchLoginRequestAction(loginFragment.viewModel.value),
            openResetPassword = OpenResetPasswordAction(loginFragment),
            setCompleted = SetUiStateCompletedAction(loginFragment.viewModel.value),
            resetUiState = ResetUiStateAction2(loginFragment.viewModel.value),
            modifier = Modifier.padding(padding)
        )
    }
}
