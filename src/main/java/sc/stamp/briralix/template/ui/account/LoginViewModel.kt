package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.ErrorLogger
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

/**
 * State of the template log-in screen. The request itself is sent from outside through
 * userRepository.loginTemplate, which writes its result into loginState.
 */
class LoginViewModel(
    userRepository: UserRepositoryImpl,
) : ViewModel() {

    val userRepository: UserRepository = userRepository

    /**
     * Starts Loaded with blank form fields.
     */
    val loginState = MutableStateFlow<LoginScreen2.UiState>(
        LoginScreen2.UiState.Loaded(email = "", password = "", promotionCode = "")
    )

    /**
     * Same flow object as loginState, read-only.
     */
    val currentState: StateFlow<LoginScreen2.UiState> = loginState

    /**
     * Moves Succeed to Completed with the same fields, so a second call finds Completed and
     * changes nothing.
     */
    fun setUiStateAsCompleted() {
        val value = loginState.value
        // Any state other than Succeed is reported and left as it is.
        if (value !is LoginScreen2.UiState.Succeed) {
            ErrorLogger.logException(IllegalStateException("UiState must be `Succeed` but was $value"))
            return
        }
        loginState.value = LoginScreen2.UiState.Completed(
            email = value.email,
            password = value.password,
            promotionCode = value.promotionCode,
            user = value.user,
        )
    }
}
