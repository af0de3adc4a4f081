package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse
import kotlin.jvm.Throws

interface OrderDataSource {
    /**
     * Null page and limit are the defaults, and failures are thrown as BriralixApiException.
     */
    @Throws(BriralixApiException::class)
    suspend fun getOrders(
        miniAppId: String?,
        page: Int? = null,
        limit: Int? = null,
    ): ListResponse<Order>
}
