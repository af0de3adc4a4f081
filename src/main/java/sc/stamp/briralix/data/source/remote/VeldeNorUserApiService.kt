/*
 * Declares the stores_ec user endpoints under tmpl/. Sign-up and login both return a User paired
 * with a Token, and multipass token creation takes its inputs as query parameters instead of a
 * body. VeldeNorUserRemoteDataSource unwraps each Response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

internal interface VeldeNorUserApiService {
    @POST("tmpl/stores_ec/users")
    suspend fun create(@Body params: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @POST("tmpl/stores_ec/users/login")
    suspend fun login(@Body params: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * Retrofit leaves out the uuid query parameter when it is null.
     */
    @POST("tmpl/stores_ec/multipass_token")
    suspend fun createMultipassToken(@Query("return_to") returnTo: String, @Query("uuid") uuid: String?): Response<MultipassToken>
}
