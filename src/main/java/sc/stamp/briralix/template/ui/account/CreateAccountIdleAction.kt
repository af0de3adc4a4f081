/*
 * Returns the create-account screen to Idle and carries over all seven form fields. It is used as
 * the error dialog's dismiss callback, so closing the error keeps the entered values.
 */
package sc.stamp.briralix.template.ui.account

class CreateAccountIdleAction(
    val fragment: CreateVeldeNorAccountFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value
        viewModel.mutableUiState.value = CreateAccountScreen.UiState.Idle(
            gender = state.gender,
            lastName = state.lastName,
            firstName = state.firstName,
            birthday = state.birthday,
            email = state.email,
            password = state.password,
            promoCode = state.promoCode
        )
    }
}
