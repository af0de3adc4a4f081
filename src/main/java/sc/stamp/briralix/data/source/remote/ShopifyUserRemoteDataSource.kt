/*
 * Turns each Shopify user endpoint into a plain suspending call: the data source forwards its
 * arguments unchanged to the matching ShopifyUserApiService method and passes the Response through
 * unwrapOrThrow, holding no state of its own.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken
import sc.stamp.briralix.data.source.ShopifyUserDataSource

/**
 * Adapts ShopifyUserApiService to ShopifyUserDataSource. Callers get the unwrapped body or the
 * declared BriralixApiException, never a raw Response.
 */
internal class ShopifyUserRemoteDataSource(
        private val apiService: ShopifyUserApiService
) : ShopifyUserDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun create(params: CreateUserForShopifyParameters): DataAndMetaResponse<User, Token> {
        // The result pairs the created User with a Token in one DataAndMetaResponse, so callers
        // get both from a single request.
        return apiService.create(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun createMultipassToken(params: MultipassTokenParameters): MultipassToken {
        return apiService.createMutlipassToken(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun getMigrationToken(): ShopifyMigrationToken {
        return apiService.getMigrationToken().unwrapOrThrow()
    }
}
