/*
 * Dismisses the login error by replacing the login state with Loaded, keeping the email, password
 * and promotion code from currentState.
 */
package sc.stamp.briralix.template.ui.account

class ResetUiStateAction2(
    private val viewModel: LoginViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.apply {
            loginState.value = LoginScreen2.UiState.Loaded(
                email = currentState.value.email,
                password = currentState.value.password,
                promotionCode = currentState.value.promotionCode,
            )
        }
    }
}
