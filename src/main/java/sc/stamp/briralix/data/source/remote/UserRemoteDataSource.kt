package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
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
        apiService.create(parameters).unwrapOrThrow()

    override suspend fun createTemplate(parameters: CreateUserParameters) =
        apiService.createTemplate(parameters).unwrapOrThrow()

    /**
     * The block body drops the unwrapped value so this override returns Unit.
     */
    override suspend fun delete(reason: String, comment: String) {
        apiService.delete(reason, comment).unwrapOrThrow()
    }

    override suspend fun deleteTemplate(comment: String) {
        apiService.deleteTemplate(comment).unwrapOrThrow()
    }

    override suspend fun getTemplateUnreadMessages(miniAppId: String) =
        apiService.templateUnreadMessages(miniAppId).unwrapOrThrow().data

    override suspend fun getUser() = apiService.user().unwrapOrThrow().data

    override suspend fun login(parameters: LoginUserParameters) =
        apiService.login(parameters).unwrapOrThrow()

    override suspend fun loginTemplate(parameters: LoginUserParameters) =
        apiService.loginTemplate(parameters).unwrapOrThrow()

    /**
     * Returns the .value of the meta envelope, not the envelope itself.
     */
    override suspend fun resetPassword(email: String) =
        apiService.resetPassword(email).unwrapOrThrow().value

    override suspend fun sendPromoCode(miniAppId: String, promoCode: String) {
        apiService.sendPromoCode(miniAppId, promoCode).unwrapOrThrow()
    }

    override suspend fun update(parameters: UpdateUserParameters) =
        apiService.update(parameters).unwrapOrThrow().data
}
