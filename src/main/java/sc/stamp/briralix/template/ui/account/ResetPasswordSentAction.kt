/*
 * Returns the reset password screen to its editing state and keeps the email from the current
 * state, so the user does not have to retype it.
 */
package sc.stamp.briralix.template.ui.account

class ResetPasswordSentAction(
    val fragment: ResetPasswordFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value
        viewModel.mutableUiState.value = sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState.EditingState(
            email = state.email
        )
    }
}
