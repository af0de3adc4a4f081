/*
 * Exposes the user calls to the rest of the app, returning each outcome as a Result instead of
 * throwing. Requests take the nested Data parameter types instead of the wrapper types used by
 * UserDataSource.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.UnreadMessages
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

interface UserRepository {
    suspend fun getUser(): Result<Data<User>>

    suspend fun login(parameters: LoginUserParameters.Data): Result<DataAndMetaResponse<User, Token>>

    suspend fun create(parameters: CreateUserParameters.Data): Result<DataAndMetaResponse<User, Token>>

    suspend fun update(parameters: UpdateUserParameters.Data): Result<Data<User>>

    suspend fun delete(id: String, token: String): Result<Unit>

    suspend fun sendPromoCode(id: String, token: String): Result<Unit>

    suspend fun resetPassword(email: String): Result<TitleAndDetail>

    /**
     * The promo code is a separate argument here, whereas UserDataSource.loginTemplate receives
     * only the parameters.
     */
    suspend fun loginTemplate(
        parameters: LoginUserParameters.Data,
        promoCode: String
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Only the Full variant of the create data is accepted for template sign-up.
     */
    suspend fun createTemplate(
        parameters: CreateUserParameters.Data.Full,
        promoCode: String,
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Neither suspending nor returning a Result, so callers get no failure signal from it.
     */
    fun logout()
    suspend fun getTemplateUnreadMessages(id: String): Result<Data<UnreadMessages>>

    suspend fun deleteTemplate(id: String): Result<Unit>
}
