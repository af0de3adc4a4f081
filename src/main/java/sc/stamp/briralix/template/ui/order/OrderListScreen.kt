/*
 * Shows the fragment's paged orders in a scaffold with pull-to-refresh. OrderListScreen collects
 * the view model's pager into LazyPagingItems, works out whether a refresh is running, and passes
 * both to OrderListContentHost. That host wraps the list content in a pull-refresh box and draws
 * the indicator on top. Order clicks go back to the fragment's onOrderClick, and the retry action
 * calls the pager's retry.
 */
package sc.stamp.briralix.template.ui.order

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.order.list.OrderListScreen as OrderListComponents
import sc.stamp.briralix.data.Order
import app.ui.util.primaryColor
import app.ui.util.accentColor

@Composable
fun OrderListScreen(fragment: OrderListFragment) {
    val ordersPager = fragment.viewModel.ordersPager.collectAsLazyPagingItems()
    // The refresh flag is true only while a refresh is loading and items already exist. For
    // example, on the first load with itemCount 0 the flag stays false, so the pull indicator does
    // not spin for the initial fetch.
    val isRefreshing = ordersPager.loadState.refresh == LoadState.Loading && ordersPager.itemCount > 0

    // The scaffold's inner padding is passed down so the content box can apply it.
    Scaffold(scaffoldState = rememberScaffoldState()) { padding ->
        OrderListContentHost(
            isRefreshing = isRefreshing,
            orders = ordersPager,
            fragment = fragment,
            padding = padding
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OrderListContentHost(
    isRefreshing: Boolean,
    orders: LazyPagingItems<Order>,
    fragment: OrderListFragment,
    padding: PaddingValues
) {
    // Content of the order list scaffold.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, RefreshFunction(orders))
    // The box holds the pull-refresh state, so a pull gesture anywhere over the list can start a
    // refresh.
    Box(Modifier.pullRefresh(pullRefreshState).padding(padding)) {
        OrderListComponents.OrderListContent(
            orders,
            { order: Order -> fragment.onOrderClick(order) },
            { orders.retry() },
            Modifier.fillMaxSize()
        )
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        // LocalInspectionMode is true in tooling previews, so the context-based theme lookup is
        // skipped there.
        if (!inPreview) {
            // Theme colour lookup whose result is not used here.
            Color(context.accentColor)
        }
        // Previews get a fixed colour literal because the theme colour is read from the context
        // only outside preview mode.
        val indicatorColor = if (inPreview) Color(0xFFF44336) else Color(context.primaryColor)
        // Declared after the list so it is drawn above it, pinned to the top centre of the box.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = indicatorColor
        )
    }
}
