/*
 * Starts a VeldeNor login: it first sets Loading with the three inputs, then runs the request in
 * the view model's scope.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginRequestReference(
    val viewModel: LoginVeldeNorViewModel
) : (String, String, String) -> Unit {
    override fun invoke(p0: String, p1: String, p2: String) {
        viewModel.uiState.value = LoginScreen2.UiState.Loading(p0, p1, p2)
        viewModel.viewModelScope.launch {
            LoginVeldeNorRequest(p0, p1, p2, viewModel)
        }
    }
}
