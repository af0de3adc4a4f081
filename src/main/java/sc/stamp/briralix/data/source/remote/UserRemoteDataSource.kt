package sc.stamp.briralix.data.source.remote

import api.unwrapOrThrow
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.data.source.UserDataSource

/**
 * Each call passes the raw Response through unwrapOrThrow; create, login and their template
 * variants return the whole envelope so callers keep both User and Token.
 */
class UserRemoteDataSource(private val apiService: UserApiService) : UserDataSource {

    override suspend fun create(parameters: CreateUserParameters) =
        unwrapOrThrow(apiService.create(parameters))

    override suspend fun createTemplate(parameters: CreateUserParameters) =
        unwrapOrThrow(apiService.createTemplate(parameters))

    /**
     * The block body drops the unwrapped value so this override returns Unit.
     */
    override suspend fun delete(reason: String, comment: String) {
        unwrapOrThrow(apiService.delete(reason, comment))
    }

    override suspend fun deleteTemplate(comment: String) {
        unwrapOrThrow(apiService.deleteTemplate(comment))
    }

    override suspend fun getTemplateUnreadMessages(miniAppId: String) =
        unwrapOrThrow(apiService.templateUnreadMessages(miniAppId)).data

    override suspend fun getUser() = unwrapOrThrow(apiService.user()).data

    override suspend fun login(parameters: LoginUserParameters) =
        unwrapOrThrow(apiService.login(parameters))

    override suspend fun loginTemplate(parameters: LoginUserParameters) =
        unwrapOrThrow(apiService.loginTemplate(parameters))

    /**
     * Returns the .value of the meta envelope, not the envelope itself.
     */
    override suspend fun resetPassword(email: String) =
        unwrapOrThrow(apiService.resetPassword(email)).value

    override suspend fun sendPromoCode(miniAppId: String, promoCode: String) {
        unwrapOrThrow(apiService.sendPromoCode(miniAppId, promoCode))
    }

    override suspend fun update(parameters: UpdateUserParameters) =
        unwrapOrThrow(apiService.update(parameters)).data
}
