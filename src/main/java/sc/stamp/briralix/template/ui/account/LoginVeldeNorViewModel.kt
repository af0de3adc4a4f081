/*
 * Holds the login form state and exposes the user and auth repositories that LoginVeldeNorRequest
 * uses. The state starts Loaded with blank fields, is set to Succeed or Error by the request, and
 * is then moved to Completed through setUiStateAsCompleted.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.ErrorLogger

import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.AuthRepositoryImpl
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepositoryImpl

class LoginVeldeNorViewModel(
    userRepository: VeldeNorUserRepositoryImpl,
    authRepository: AuthRepositoryImpl,
) : ViewModel() {

    val userRepository: VeldeNorUserRepository = userRepository
    val authRepository: AuthRepository = authRepository

    /**
     * Starts Loaded with blank form fields.
     */
    val uiState = MutableStateFlow<LoginScreen2.UiState>(
        value = LoginScreen2.UiState.Loaded(email = "", password = "", promotionCode = "")
    )
    /**
     * Read-only view of uiState for observers, while writes go through uiState itself.
     */
    val state: StateFlow<LoginScreen2.UiState> = uiState

    /**
     * Moves Succeed to Completed, keeping its email, password, promotion code and user. Called in
     * any other state, it logs an IllegalStateException and leaves the state unchanged.
     */
    fun setUiStateAsCompleted() {
        val value = uiState.value
        if (value !is LoginScreen2.UiState.Succeed) {
            ErrorLogger.logException(IllegalStateException("UiState must be `Succeed` but was $value"))
            return
        }
        uiState.value = LoginScreen2.UiState.Completed(
            email = value.email,
            password = value.password,
            promotionCode = value.promotionCode,
            user = value.user,
        )
    }
}
