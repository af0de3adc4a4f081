/*
 * Holds the user repository and the registration screen's state flow, which starts as Empty.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

class ProfileRegisterViewModel(
    userRepository: UserRepositoryImpl,
) : ViewModel() {
    val userRepository: UserRepository = userRepository
    internal val uiState = MutableStateFlow<RegisterScreen.UiState>(RegisterScreen.UiState.Empty())
    /**
     * Names the same flow instance as uiState, so a write through either name reaches collectors
     * of both.
     */
    internal val uiStateFlow = uiState
}
