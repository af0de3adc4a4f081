/*
 * Retrofit endpoints for the user's card list, a single card, and a mini app's template card,
 * which can be read, loaded with a physical card code, or deleted. The writes send form-encoded
 * bodies, and their Unit responses have no payload to read.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import sc.stamp.briralix.data.Card
import sc.stamp.briralix.data.CardMeta
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse

interface CardApiService {
    @GET("user_cards")
    suspend fun cards(@Query("page") page: Int): Response<ListResponse<Card>>

    @GET("user_cards/{id}")
    suspend fun card(@Path("id") id: String): Response<DataAndMetaResponse<Card, CardMeta>>

    @GET("tmpl/card")
    suspend fun templateCard(@Query("mini_app_id") miniAppId: String): Response<DataResponse<PointCard>>

    @FormUrlEncoded
    @POST("tmpl/card/load_physical_card")
    suspend fun loadTemplatePhysicalCard(@Field("mini_app_id") miniAppId: String,
                                         @Field("code") code: String): Response<Unit>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "tmpl/card", hasBody = true)
    suspend fun deleteTemplateCard(@Field("mini_app_id") miniAppId: String,
                                   @Field("comment") comment: String): Response<Unit>
}
