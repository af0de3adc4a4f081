package sc.stamp.briralix.template.ui.account

import android.webkit.CookieManager
import java.util.Date
import locator.ServiceLocator
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.type.Gender

suspend fun CreateAccountRequestCoroutine(
    viewModel: CreateVeldeNorAccountViewModel,
    data: CreateUserParameters.Data.Full,
    gender: Gender,
    lastName: String,
    firstName: String,
    postalCode: String,
    address: String,
    email: String,
    birthday: Date
) {
    viewModel.veldeNorUserRepository.create(data, email)
    .onSuccess {
        // Runs only after creation succeeds, before the cookie is saved.
        ServiceLocator.userSession().refresh()
        // The cast throws if meta is not a Token. A null sid skips the cookie and the expiry but
        // still reports success.
        val sid = (it.meta as Token).veldeNorShopSid
        // ログインセッションをCookieに保存し、有効期限を記録
        sid?.let { sid1 ->
            val cookieManager = CookieManager.getInstance()
            sid1.saveToCookie(
                cookieManager = cookieManager,
                domain = ServiceLocator.appConfig().veldeNorDomain
            )
            // The expiry comes from the same sid as the cookie, so the stored expiry matches it.
            viewModel.authRepository.setVeldeNorLoginSessionExpirationAt(
                sid1.expiresAt
            )
        }
        viewModel.mutableUiState.value = CreateVeldeNorAccountScreen.UiState.Success(
            lastname = lastName,
            firstname = firstName,
            postalCode = postalCode,
            address = address,
            email = email,
            birthday = birthday,
            gender = gender,
        )
    }.onFailure {
        // Failure keeps every entered field so the form can be shown again with the error.
        viewModel.mutableUiState.value =
            CreateVeldeNorAccountScreen.UiState.Failure(
                gender = gender,
                lastName = lastName,
                firstName = firstName,
                birthday = birthday,
                postalCode = postalCode,
                address = address,
                email = email,
                error = it
            )
    }
}
