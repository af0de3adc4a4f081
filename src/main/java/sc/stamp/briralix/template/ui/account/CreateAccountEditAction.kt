/*
 * Moves the create-account screen into the Editing state and copies all seven form fields from the
 * current state, so input is kept after the success dialog closes. It reads uiState but writes
 * mutableUiState.
 */
package sc.stamp.briralix.template.ui.account

class CreateAccountEditAction(
    val fragment: CreateVeldeNorAccountFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value
        viewModel.mutableUiState.value = CreateAccountScreen.UiState.Editing(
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
