/*
 * Declares two paged reads of the same user_messages endpoint that differ only in the filter query
 * parameter they send.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

interface MessageApiService {

    @GET("user_messages")
    suspend fun messages(@Query("page") page: Int,
                         @Query("shop_card_id")  shopCardId: String?): Response<ListResponse<Message>>

    /**
     * Retrofit leaves out a query parameter whose value is null. A null miniAppId, like a null
     * shopCardId above, therefore requests the page without that filter.
     */
    @GET("user_messages")
    suspend fun miniAppMessages(@Query("page") page: Int,
                         @Query("mini_app_id")  miniAppId: String?): Response<ListResponse<Message>>
}
