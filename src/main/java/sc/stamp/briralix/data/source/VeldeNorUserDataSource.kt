/*
 * Declares the user account calls for creating an account, logging in and issuing a multipass
 * token.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

/**
 * Failures surface as a thrown BriralixApiException, unlike VeldeNorUserRepository, which returns
 * Result.
 */
interface VeldeNorUserDataSource {
    /**
     * Returns the user in data and its token in meta, the shape that
     * SocialPlusRepositoryImpl.setUser stores.
     */
    @Throws(BriralixApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    /**
     * uuid may be null here, while the repository's version requires one and takes shopName rather
     * than returnTo.
     */
    @Throws(BriralixApiException::class)
    suspend fun createMultipassToken(returnTo: String, uuid: String?): MultipassToken

    @Throws(BriralixApiException::class)
    suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>
}
