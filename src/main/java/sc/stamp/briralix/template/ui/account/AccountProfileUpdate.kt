package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.template.ui.account.AccountScreen2.UiState

/**
 * Sends the edited profile (PATCH user). While it runs the screen shows its progress; a saved
 * profile shows the succeed dialog with the server's user, a failure keeps the entered user and
 * password with the error.
 */
suspend fun updateProfile(
    viewModel: AccountViewModel,
    user: User,
    promoCode: String?,
    data: UpdateUserParameters.Data.Profile,
) {
    val editable = viewModel.uiState.value.editable
    viewModel.uiState.value = UiState.EditingState(user = user, identifier = promoCode, editable = editable)
    val result = viewModel.userRepository.update(data)
    result.onSuccess {
        viewModel.uiState.value = UiState.SavingState(user = it.attributes, editable = editable)
    }
    result.exceptionOrNull()?.let { e ->
        viewModel.uiState.value = UiState.ErrorWithUserState(
            user = user,
            identifier = promoCode,
            editable = editable,
            throwable = e
        )
    }
}
