/*
 * Logs in by email and password through the view model's user repository and writes the outcome to
 * its uiState. The result is Succeed with the returned user, or Error with the thrown exception,
 * and both keep the entered form values.
 */
package sc.stamp.briralix.template.ui.account

import android.webkit.CookieManager
import app.briralix.core.Briralix
import kotlinx.coroutines.flow.update

import sc.stamp.briralix.data.parameter.LoginUserParameters

internal suspend fun LoginVeldeNorRequest(
    email: String,
    password: String,
    promotionCode: String,
    viewModel: LoginVeldeNorViewModel,
) {
    val request = LoginUserParameters.Data.Email(
        email = email,
        password = password,
    )
    // A blank promotion code is sent as null rather than as an empty string.
    val result = viewModel.userRepository.login(
        request,
        promotionCode = promotionCode.ifEmpty { null },
    )
    result.onSuccess { response ->
        val token = response.meta
        // Only when the response carries a shop session id is it saved as a cookie for the
        // configured domain, with its expiry stored in the auth repository.
        token.veldeNorShopSid?.also { sid ->
            sid.saveToCookie(CookieManager.getInstance(), Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorDomain)
            viewModel.authRepository.veldeNorLoginSessionExpirationAt = sid.expiresAt
        }
        val uiState = LoginScreen2.UiState.Succeed(
            email = email,
            password = password,
            promotionCode = promotionCode,
            user = response.data.attributes,
        )
        viewModel.uiState.update { uiState }
    }
    result.exceptionOrNull()?.also { error ->
        viewModel.uiState.update {
            LoginScreen2.UiState.Error(
                email = email,
                password = password,
                promotionCode = promotionCode,
                throwable = error,
            )
        }
    }
}
