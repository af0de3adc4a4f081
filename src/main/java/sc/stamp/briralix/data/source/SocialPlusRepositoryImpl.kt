/*
 * Runs SocialPlusDataSource calls on the IO dispatcher and turns any thrown exception into a
 * failed Result instead of letting it propagate. Successful authentication and user creation pass
 * the returned user and token to AuthDataSource through setUser, so later calls see the session.
 * Adding an SNS integration stores nothing and only reports success or failure. Linking and
 * authentication read the uuid from authDataSource, while createUser takes it from its caller.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

class SocialPlusRepositoryImpl(
    private val authDataSource: AuthDataSource,
    val socialPlusDataSource: SocialPlusDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SocialPlusRepository {
    /**
     * Stores the user from data and the token from meta of one response; authentication and
     * createUser both call this.
     */
    private fun setUser(response: DataAndMetaResponse<User, Token>) {
        authDataSource.setUser(response.data)
        authDataSource.token = response.meta.token
    }

    override suspend fun addSnsIntegration(
        miniAppId: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate?,
    ) = withContext(ioDispatcher) {
        runCatching {
            val uuid = authDataSource.uuid
            val parameters = SocialPlusAuthenticationParameters(miniAppId, provider, uuid, certificate)
            socialPlusDataSource.addSnsIntegration(parameters)
            // Drops the data source's return value, so a success carries only Unit.
            Unit
        }
    }

    override suspend fun authentication(
        miniAppId: Int,
        provider: SocialPlusProvider,
        certificate: LineCertificate?,
    ) = withContext(ioDispatcher) {
        runCatching {
            val uuid = authDataSource.uuid
            val parameters = SocialPlusAuthenticationParameters(miniAppId, provider, uuid, certificate)
            socialPlusDataSource.authentication(parameters)
        }.onSuccess {
            // Only store the session when the provider account is linked to an existing user
            if (it.meta.isUserFound) {
                // When isUserFound is false the Result is still a success holding the response, so
                // the caller must check the flag itself.
                setUser(it)
            }
        }
    }

    override suspend fun createUser(
        miniAppId: Int,
        email: String,
        socialPlusIdentifier: String,
        uuid: String,
    ) = withContext(ioDispatcher) {
        // Unlike authentication, the session is stored whenever the call succeeds; a thrown
        // exception skips onSuccess and leaves authDataSource unchanged.
        runCatching {
            val parameters = CreateUserParameters(miniAppId, email, socialPlusIdentifier, uuid)
            socialPlusDataSource.createUser(parameters)
        }.onSuccess { response ->
            setUser(response)
        }
    }
}
