/*
 * Declares Social Plus operations keyed by userId, each reporting its outcome as a Result.
 * authentication and addSnsIntegration take a provider and an optional LineCertificate that
 * defaults to null, while createUser takes Shopify shop domain, customer id and digest.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

interface SocialPlusRepository {
    suspend fun createUser(
        userId: Int,
        shopifyShopDomain: String,
        customerId: String,
        digest: String
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun authentication(
        userId: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate? = null
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun addSnsIntegration(
        userId: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate? = null
    ): Result<Unit>
}
