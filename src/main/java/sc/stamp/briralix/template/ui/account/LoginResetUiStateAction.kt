/*
 * Resets the login UI to Loaded, rebuilding it from the email, password and promotion code in the
 * view model's current state.
 */
package sc.stamp.briralix.template.ui.account

class LoginResetUiStateAction(val viewModel: LoginVeldeNorViewModel) : () -> Unit {

	override fun invoke() {
        viewModel.uiState.value =  with(viewModel.state.value) {
            LoginScreen2.UiState.Loaded(email, password, promotionCode)
        }
    }
}
