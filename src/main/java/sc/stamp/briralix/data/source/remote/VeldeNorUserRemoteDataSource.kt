/*
 * Gives VeldeNorUserDataSource callers suspending create, login and multipass token calls. Each is
 * a one-line pass-through of its arguments to VeldeNorUserApiService followed by unwrapOrThrow,
 * and the class keeps no state besides the injected service.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.source.VeldeNorUserDataSource
import sc.stamp.briralix.data.stores_ec.MultipassToken

/**
 * Each call hands back the unwrapped body of the Retrofit Response, or fails with the declared
 * BriralixApiException.
 */
internal class VeldeNorUserRemoteDataSource(private val apiService: VeldeNorUserApiService) : VeldeNorUserDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun create(params: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.create(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun login(params: LoginUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.login(params).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun createMultipassToken(returnTo: String, uuid: String?): MultipassToken {
        // returnTo and uuid go into the request URL as the return_to and uuid query parameters
        // rather than a body; a null uuid is simply omitted from the query.
        return apiService.createMultipassToken(returnTo, uuid).unwrapOrThrow()
    }
}
