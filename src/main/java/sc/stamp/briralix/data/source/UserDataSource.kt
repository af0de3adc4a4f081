/*
 * Declares the network-level user calls: fetching, logging in, creating, updating and deleting a
 * user, plus password reset, promo code sending and unread message counts. Login and create return
 * the user with a Token as meta.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.UnreadMessages
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

/**
 * Each call signals failure by throwing BriralixApiException instead of returning an error value.
 * The Template variants mirror login, create and delete, with separate signatures.
 */
interface UserDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getUser(): Data<User>

    @Throws(BriralixApiException::class)
    suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun update(parameters: UpdateUserParameters): Data<User>

    /**
     * Returns nothing on success, so a completed call with no exception is the only sign of
     * success.
     */
    @Throws(BriralixApiException::class)
    suspend fun delete(id: String, token: String)

    @Throws(BriralixApiException::class)
    suspend fun sendPromoCode(id: String, token: String)

    @Throws(BriralixApiException::class)
    suspend fun resetPassword(email: String): TitleAndDetail

    /**
     * Takes the same parameter type as login, so any promo code must already be inside the
     * parameters.
     */
    @Throws(BriralixApiException::class)
    suspend fun loginTemplate(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun createTemplate(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    /**
     * Only an id is passed here, unlike delete and sendPromoCode, which also take a token.
     */
    @Throws(BriralixApiException::class)
    suspend fun getTemplateUnreadMessages(id: String): Data<UnreadMessages>

    @Throws(BriralixApiException::class)
    suspend fun deleteTemplate(id: String)
}
