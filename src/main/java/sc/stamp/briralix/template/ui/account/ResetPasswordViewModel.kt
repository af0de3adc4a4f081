/*
 * Holds the user repository and the reset-password UI state, which starts in EditingState. The
 * mutable flow is public so ResetPasswordRequestCoroutine can write to it, and uiState exposes the
 * same flow read-only.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

class ResetPasswordViewModel(
    userRepositoryImpl: UserRepositoryImpl
) : ViewModel() {

    val userRepository: UserRepository = userRepositoryImpl

    val uiState: StateFlow<ResetPasswordScreen.ResetPasswordState> get() = mutableUiState
    val mutableUiState =
        MutableStateFlow<ResetPasswordScreen.ResetPasswordState>(
            ResetPasswordScreen.ResetPasswordState.EditingState(
                ""
            )
        )
}
