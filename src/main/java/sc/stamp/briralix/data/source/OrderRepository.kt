/*
 * Declares paged order listing for a shop card, returning Result; page and limit default to null.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

interface OrderRepository {
    suspend fun getOrders(
        shopCardId: String,
        page: Int? = null,
        limit: Int? = null,
    ): Result<ListResponse<Order>>
}
