package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

/**
 * A Retrofit service for Order
 */
interface OrderApiService {

    /**
     * Service method to inquire orders for a mini app id and pagination
     * @return [Response] with [ListResponse] including list of [Order] or Error Body
     */
    @GET("tmpl/orders")
    suspend fun getOrders(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int?,
        @Query("per") per: Int?
    ): Response<ListResponse<Order>>
}
