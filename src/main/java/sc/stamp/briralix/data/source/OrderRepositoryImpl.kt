/*
 * Wraps OrderDataSource so order lists come back as a Result rather than as thrown exceptions. The
 * call runs on ioDispatcher, which defaults to Dispatchers.IO and can be replaced.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

class OrderRepositoryImpl(
    private val dataSource: OrderDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderRepository {

    override suspend fun getOrders(
        miniAppId: String,
        page: Int?,
        per: Int?
    ): Result<ListResponse<Order>> {
        return withContext(ioDispatcher) {
            try {
                // page and per are passed through unchanged, nulls included.
                Result.success(dataSource.getOrders(miniAppId, page, per))
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }
}
