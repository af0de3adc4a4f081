package sc.stamp.briralix.template.ui.account

import kotlinx.coroutines.flow.update

import sc.stamp.briralix.data.parameter.LoginUserParameters

/**
 * Sends the template log-in and writes its outcome into the view model's loginState: Succeed with
 * the returned user, or Error with the cause. The session is saved by the repository.
 */
internal suspend fun LoginRequest(
    email: String,
    password: String,
    promotionCode: String,
    viewModel: LoginViewModel,
) {
    val request = LoginUserParameters.Data.Email(
        email = email,
        password = password,
    )
    val result = viewModel.userRepository.loginTemplate(request, promotionCode)
    result.onSuccess { response ->
        viewModel.loginState.update {
            LoginScreen2.UiState.Succeed(
                email = email,
                password = password,
                promotionCode = promotionCode,
                user = response.data.attributes,
            )
        }
    }
    result.exceptionOrNull()?.also { error ->
        viewModel.loginState.update {
            LoginScreen2.UiState.Error(
                email = email,
                password = password,
                promotionCode = promotionCode,
                throwable = error,
            )
        }
    }
}
