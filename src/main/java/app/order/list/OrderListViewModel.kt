package app.order.list

import androidx.lifecycle.ViewModel

import api.ApiContextProvider

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.source.OrderRepository
import sc.stamp.briralix.data.source.OrderRepositoryImpl

class OrderListViewModel(
    orderRepository: OrderRepositoryImpl
) : ViewModel() {
    val orderRepository: OrderRepository = orderRepository
    /**
     * Read once when the view model is built; later changes to the current context are not seen.
     */
    val miniAppId: String = ApiContextProvider.current().miniAppId

    class OrdersPagingSource(
        private val orderRepository: OrderRepository,
        private val miniAppId: String
    ) : h4.x1_2<Int, Order>() {
        /**
         * Always returns 1, whatever the state.
         */
        override fun b(state: h4.y1_2<Int, Order>): Int? = 1

        override suspend fun d(params: h4.x1_2.a_2<Int>): h4.x1_2.b_2<Int, Order> {
            // Page 1 is used when params gives no page number.
            val page = params.a() ?: 1
            // Repository failures come back as a result value rather than being thrown.
            return orderRepository.getOrders(miniAppId, page).fold(
                onSuccess = {
                    val nextPageNumber = if (it.hasNext) {
                        // Page 3 with hasNext gives 4; without hasNext the next page number is
                        // null.
                        page + 1
                    } else null
                    h4.x1_2.b_2.b_3(it.data.map { it.attributes }, nextPageNumber)
                },
                onFailure = { h4.x1_2.b_2.a_2(it) }
            )
        }
    }

    // Page fetcher over the paging source factory, cached in the view model scope
    val ordersPager = run {
        val config = h4.n1_2()
        val factory = OrdersPagerFactory(this)
        val fetcher = h4.p0_2<Int, Order>(
            if ((factory as Any) is h4.j2_2) h4.l1_2(factory) else h4.m1_2(factory, null),
            null,
            config,
        )
        h4.g_2.a(fetcher.f, androidx.activity.q_2.d0(this))
    }
}
