/*
 * Supplies the user's orders as a paged flow. Each page comes from the order repository for the
 * configured template id and is cached in the view model scope, so collectors share loaded pages
 * across configuration changes. The pager gets a new OrdersPagingSource from OrdersPagerFactory
 * whenever it needs one, built from this view model's repository and id.
 */
package app.order.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.source.OrderRepository
import sc.stamp.briralix.data.source.OrderRepositoryImpl
import template.TemplateConfig

class OrderListViewModel(
    orderRepository: OrderRepositoryImpl
) : ViewModel() {
    val orderRepository: OrderRepository = orderRepository
    /**
     * Read once at construction; the !! throws if TemplateConfig has no instance yet, so the view
     * model must be created after it is set.
     */
    val miniAppId: String = TemplateConfig.instance!!.templateId

    class OrdersPagingSource(
        private val orderRepository: OrderRepository,
        private val miniAppId: String
    ) : PagingSource<Int, Order>() {
        /**
         * Every refresh restarts at page 1, whatever position the state holds.
         */
        override fun getRefreshKey(state: PagingState<Int, Order>): Int? = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
            // The first load carries no key, so page numbering starts at 1.
            val page = params.key ?: 1
            return orderRepository.getOrders(miniAppId, page).fold(
                onSuccess = {
                    val nextPageNumber = if (it.hasNext) {
                        page + 1
                    } else null
                    LoadResult.Page(it.data.map { it.attributes }, null, nextPageNumber)
                },
                onFailure = { LoadResult.Error(it) }
            )
        }
    }

    // Page fetcher over the paging source factory, cached in the view model scope
    val ordersPager = run {
        // The paging source sends no "per", so the server's own page size applies whatever is set here.
        val config = PagingConfig(pageSize = 20)
        val factory = OrdersPagerFactory(this)
        val fetcher = Pager(config, null, factory)
        fetcher.flow.cachedIn(viewModelScope)
    }
}
