package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.UnreadMessages
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.MetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

/**
 * Every method returns Retrofit's Response, so a non-2xx status comes back as a value rather than
 * an exception; network failures still throw from the suspend call.
 */
interface UserApiService {

    @POST("user")
    suspend fun create(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @POST("tmpl/user")
    suspend fun createTemplate(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @HTTP(method = "DELETE", path = "user", hasBody = true)
    @FormUrlEncoded
    suspend fun delete(
        @Field("reason") reason: String,
        @Field("comment") comment: String
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "tmpl/user", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteTemplate(@Field("comment") comment: String): Response<Unit>

    @POST("user/login")
    suspend fun login(@Body parameters: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>

    @POST("tmpl/user/login")
    suspend fun loginTemplate(@Body parameters: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * The bracketed field name nests email under user in the form body.
     */
    @POST("user/reset_password")
    @FormUrlEncoded
    suspend fun resetPassword(@Field("user[email]") email: String): Response<MetaResponse<TitleAndDetail>>

    @FormUrlEncoded
    @POST("tmpl/user/promo_code")
    suspend fun sendPromoCode(
        @Field("mini_app_id") miniAppId: String,
        @Field("promo_code") promoCode: String
    ): Response<Unit>

    @GET("tmpl/user/unread_messages")
    suspend fun templateUnreadMessages(@Query("mini_app_id") miniAppId: String): Response<DataResponse<UnreadMessages>>

    @PATCH("user")
    suspend fun update(@Body parameters: UpdateUserParameters): Response<DataResponse<User>>

    @GET("user")
    suspend fun user(): Response<DataResponse<User>>
}
