/*
 * Builds the login form with the scaffold's padding. It wraps the view model and fragment into
 * callbacks for logging in, opening password reset, marking the state completed and resetting to
 * Loaded.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun LoginScaffoldContent(
    fragment: LoginVeldeNorFragment,
    uiState: State<LoginScreen2.UiState>,
    paddingValues: PaddingValues
) {
    val viewModel = fragment.viewModel

    // New callback objects are created on every recomposition.
    LoginScreen2.LoginContent(
        uiState.value,
        LoginRequestReference(viewModel),
        OpenResetPasswordReference(fragment),
        SetUiStateCompletedReference(viewModel),
        LoginResetUiStateAction(viewModel),
        Modifier.padding(paddingValues)
    )
}
