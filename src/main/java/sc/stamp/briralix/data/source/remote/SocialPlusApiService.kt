/*
 * Declares the Social Plus endpoints under shopify/social_plus. Authentication and user creation
 * both answer with a User paired with a Token, while SNS integration answers with no body. All
 * return raw Response objects for SocialPlusRemoteDataSource to unwrap.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

internal interface SocialPlusApiService {
    @POST("shopify/social_plus/authentication")
    suspend fun authentication(
            @Body params: SocialPlusAuthenticationParameters
    ): Response<DataAndMetaResponse<User, Token>>

    /**
     * Takes the same parameters as authentication; Response<Void> carries no usable body.
     */
    @POST("shopify/social_plus/sns_integration")
    suspend fun addSnsIntegration(@Body params: SocialPlusAuthenticationParameters): Response<Void>

    @POST("shopify/social_plus/users")
    suspend fun createUser(@Body params: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>
}
