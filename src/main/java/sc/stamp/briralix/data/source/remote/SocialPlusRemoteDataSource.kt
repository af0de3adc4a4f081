package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.briralix.data.source.SocialPlusDataSource

/**
 * Adapts SocialPlusApiService to SocialPlusDataSource by unwrapping each Response into its body,
 * declaring BriralixApiException for failures.
 */
internal class SocialPlusRemoteDataSource(
        private val apiService: SocialPlusApiService
) : SocialPlusDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun authentication(params: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token> {
        return apiService.authentication(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun addSnsIntegration(params: SocialPlusAuthenticationParameters) {
        // The unwrapped value is discarded. The call stays so that a failed response still
        // surfaces as BriralixApiException.
        apiService.addSnsIntegration(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun createUser(params: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.createUser(params).unwrapOrThrow()
    }
}
