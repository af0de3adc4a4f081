/*
 * Data-source contract for Shopify-linked user calls: creating a user along with its token, making
 * a multipass token and fetching a migration token. Each call may throw BriralixApiException.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

interface ShopifyUserDataSource {

    /**
     * Returns the user as data and the token in meta, the shape that saveSession in
     * SessionManageable stores.
     */
    @Throws(BriralixApiException::class)
    suspend fun create(parameters: CreateUserForShopifyParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun createMultipassToken(parameters: MultipassTokenParameters): MultipassToken

    /**
     * Takes no parameters. Like the other calls, it throws BriralixApiException on failure.
     */
    @Throws(BriralixApiException::class)
    suspend fun getMigrationToken() : ShopifyMigrationToken
}
