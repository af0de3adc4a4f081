/*
 * Repository contract for Shopify user calls that return a Result rather than throwing; only
 * logout is neither suspending nor returns a value.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.stores_ec.MultipassToken

interface ShopifyUserRepository {

    /**
     * name is optional; the other fields are required strings.
     */
    suspend fun create(
        shopDomain: String,
        email: String,
        password: String,
        name: String?
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(email: String): Result<MultipassToken>

    suspend fun getMigrationToken() : Result<ShopifyMigrationToken>

    fun logout()
}
