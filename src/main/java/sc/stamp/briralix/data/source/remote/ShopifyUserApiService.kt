/*
 * Declares the Retrofit endpoints for the Shopify user flow: account creation, multipass token
 * issue and migration token fetch. Each returns a raw Response, so HTTP error statuses do not
 * throw here; ShopifyUserRemoteDataSource unwraps them.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

internal interface ShopifyUserApiService {
    @POST("shopify/users")
    suspend fun create(@Body params: CreateUserForShopifyParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * The body is serialized by the converter configured on the Retrofit instance.
     */
    @POST("shopify/multipass_token")
    suspend fun createMutlipassToken(@Body params: MultipassTokenParameters): Response<MultipassToken>

    @GET("shopify/migration_token")
    suspend fun getMigrationToken(): Response<ShopifyMigrationToken>
}
