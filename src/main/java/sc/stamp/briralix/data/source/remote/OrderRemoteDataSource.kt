package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.OrderDataSource

/**
 * Implementation of [OrderDataSource] that allows only access to the remote data source
 * and not allows the changing and deleting
 */
class OrderRemoteDataSource(private val apiService: OrderApiService) : OrderDataSource {

    /**
     * Gets orders for a specific mini app
     * @param miniAppId A mini app id to inquire its orders
     * @param page A page number to paginated result
     * @param per A number of items per page to paginated result
     * @return A [ListResponse] that includes list of [Order] of a mini app for the given page
     */
    override suspend fun getOrders(
        miniAppId: String?,
        page: Int?,
        per: Int?
    ): ListResponse<Order> =
        apiService.getOrders(miniAppId = miniAppId, page = page, per = per).unwrapOrThrow()

}
