package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

/**
 * Every method reports failure by throwing BriralixApiException rather than returning a Result, so
 * callers must catch it; addSnsIntegration returns nothing on success.
 */
interface SocialPlusDataSource {
    /**
     * Throws:
     * @throws [BriralixApiException]
     */
    suspend fun authentication(parameters: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token>

    /**
     * Throws:
     * @throws [BriralixApiException]
     */
    suspend fun createUser(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    /**
     * Throws:
     * @throws [BriralixApiException]
     */
    suspend fun addSnsIntegration(parameters: SocialPlusAuthenticationParameters)
}
