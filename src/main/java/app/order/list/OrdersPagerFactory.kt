/*
 * Paging source factory for the order pager: each call builds a fresh OrdersPagingSource from the
 * view model's repository and template id, as paging needs a new source after every invalidation.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

class OrdersPagerFactory(
    private val viewModel: OrderListViewModel
) : Lambda<OrderListViewModel.OrdersPagingSource>(0), Function0<OrderListViewModel.OrdersPagingSource> {
    override fun invoke() = OrderListViewModel.OrdersPagingSource(viewModel.orderRepository, viewModel.miniAppId)
}
