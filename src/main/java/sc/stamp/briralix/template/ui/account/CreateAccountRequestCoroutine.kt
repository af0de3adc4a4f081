/*
 * Sends the create-account request through the view model's user repository and publishes the
 * outcome to mutableUiState. On success it takes the shop session id from the response meta, saves
 * it as a cookie on the template app's domain and records its expiry on authRepository. It then
 * sets Success with the entered form values. On failure it sets Failure with the same values plus
 * the throwable, so the form can be shown again.
 */
package sc.stamp.briralix.template.ui.account

import android.webkit.CookieManager
import java.util.Date
import app.briralix.core.Briralix
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.type.Gender

suspend fun CreateAccountRequestCoroutine(
    viewModel: CreateVeldeNorAccountViewModel,
    parameters: CreateUserParameters.Data.Full,
    promoCode: String?,
    gender: Gender?,
    lastName: String?,
    firstName: String?,
    birthday: Date?,
    email: String?,
    password: String?
) {
    // A null promo code is sent as an empty string.
    viewModel.veldeNorUserRepository.create(parameters, promoCode ?: "")
    .onSuccess {
        // If the session id is null, the cookie and expiry steps are skipped but Success is still
        // set.
        val sid = (it.meta as Token).veldeNorShopSid
        // ログインセッションをCookieに保存し、有効期限を記録
        sid?.let { sid1 ->
            val cookieManager = CookieManager.getInstance()
            sid1.saveToCookie(
                cookieManager = cookieManager,
                domain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorDomain
            )
            viewModel.authRepository.veldeNorLoginSessionExpirationAt =
                sid1.expiresAt
        }
        viewModel.mutableUiState.value = CreateAccountScreen.UiState.Success(
            lastName = lastName,
            firstName = firstName,
            email = email,
            password = password,
            promoCode = promoCode,
            birthday = birthday,
            gender = gender,
        )
    }.onFailure {
        viewModel.mutableUiState.value =
            CreateAccountScreen.UiState.Failure(
                gender = gender,
                lastName = lastName,
                firstName = firstName,
                birthday = birthday,
                email = email,
                password = password,
                promoCode = promoCode,
                throwable = it
            )
    }
}
