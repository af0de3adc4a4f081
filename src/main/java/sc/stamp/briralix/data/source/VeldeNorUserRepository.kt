/*
 * Declares the Result-returning account operations; create and login take a Data payload plus
 * separate values instead of the full parameter objects.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

interface VeldeNorUserRepository {
    suspend fun create(data: CreateUserParameters.Data, uuid: String): Result<DataAndMetaResponse<User, Token>>
    suspend fun createMultipassToken(shopName: String, uuid: String): Result<MultipassToken>
    suspend fun login(data: LoginUserParameters.Data, promotionCode: String?): Result<DataAndMetaResponse<User, Token>>
    /**
     * The only non-suspending member, and it returns nothing, so it cannot report a failure.
     */
    fun logout()
}
