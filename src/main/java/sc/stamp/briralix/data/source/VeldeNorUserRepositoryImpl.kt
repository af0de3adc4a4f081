/*
 * Runs VeldeNor user account calls on an IO dispatcher and returns each outcome as a Result
 * instead of throwing. create and login build request parameters from the app config's client
 * credentials and authDataSource's uuid, then call the data source. On success they persist the
 * returned session through saveSession from SessionManageable, and logout clears it with
 * deleteSession. createMultipassToken only forwards to the data source and saves nothing.
 */
package sc.stamp.briralix.data.source

import app.briralix.core.Briralix
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VeldeNorUserRepositoryImpl(
    private val userDataSource: VeldeNorUserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : VeldeNorUserRepository, SessionManageable {

    override suspend fun create(
        data: CreateUserParameters.Data,
        promotionCode: String,
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            val appConfig = Briralix.getConfig()
            val parameters = CreateUserParameters(
                clientId = appConfig.clientId,
                clientSecret = appConfig.clientSecret,
                uuid = authDataSource.uuid,
                user = data,
                promoCode = promotionCode,
            )
            // runCatching turns any exception from the data source into a failed Result, and
            // onSuccess runs only on success, so a failed sign-up never calls saveSession.
            runCatching {
                userDataSource.create(parameters)
            }.onSuccess { response ->
                saveSession(response)
            }
        }

    override suspend fun createMultipassToken(
        returnTo: String,
        uuid: String,
    ): Result<MultipassToken> = withContext(ioDispatcher) {
        // The caller passes the uuid here rather than it being read from authDataSource, and no
        // session is stored.
        runCatching {
            userDataSource.createMultipassToken(
                returnTo = returnTo,
                uuid = uuid,
            )
        }
    }

    override suspend fun login(
        data: LoginUserParameters.Data,
        promotionCode: String?,
    ): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            val appConfig = Briralix.getConfig()
            // Unlike create, promoCode may be null here.
            val parameters = LoginUserParameters(
                clientId = appConfig.clientId,
                clientSecret = appConfig.clientSecret,
                uuid = authDataSource.uuid,
                user = data,
                promoCode = promotionCode,
            )
            runCatching {
                userDataSource.login(parameters)
            }.onSuccess { response ->
                saveSession(response)
            }
        }

    /**
     * Only clears the local session; no request goes to the data source.
     */
    override fun logout() {
        deleteSession()
    }
}
