package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

/**
 * A Retrofit service for PointTransaction
 */
interface PointTransactionApiService {

    /**
     * Service method to inquire point_transactions for a mini app id and pagination
     * @return [Response] with [ListResponse] including list of [PointTransaction] or Error Body
     */
    @GET("tmpl/point_transactions")
    suspend fun getPointTransactions(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int?,
        @Query("per") per: Int?
    ): Response<ListResponse<PointTransaction>>
}
