/*
 * Renders a paged order list with Jetpack Compose, choosing between a loading view, an error view,
 * an empty message and the list itself. OrderListContent reads the refresh load state and the item
 * count of the LazyPagingItems it receives, then hands off to OrderList, EmptyOrderMessage or the
 * shared LoadingState and ErrorState components. OrderList draws one OrderCard per loaded order
 * and adds a footer that follows the append load state. Taps and refresh requests leave through
 * the onClickOrder and onRequestRefresh callbacks, so the caller owns navigation and reloading.
 */
package app.order.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import com.meltenex.app.R

import app.stamps.formatDate
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalDeprecatedBriralixTypography
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.component.ErrorState
import sc.stamp.briralix.template.ui.component.LoadingState
import textstyle.withLetterSpacing
import textstyle.withLineHeight
import androidx.compose.material.MaterialTheme
import util.getErrorMessage

/**
 * Groups the screen's composables as members of one object; it holds no state of its own.
 */
object OrderListScreen {

    /**
     * The 20dp padding is chained after the caller's modifier, so a size or background the caller
     * sets wraps the padded text rather than sitting inside it.
     */
    @Composable
    fun OrderListTitle(
        modifier: Modifier = Modifier
    ) {
            Text(
                text = stringResource(id = R.string.label_order_list),
                style = LocalTextStyle.current.copy(
                    fontSize = 16.sp,
                    color = BriralixColorTheme(
                        context = LocalContext.current,
                        isInspectionMode = LocalInspectionMode.current
                    ).primary,
                    fontWeight = FontWeight.Bold,
                ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                modifier = modifier.padding(20.dp)
            )
    }

    /**
     * The item count check keeps already loaded rows on screen during a reload instead of
     * replacing them with a spinner. For example, a refresh with 20 orders shown keeps the list,
     * while a first load with 0 items shows LoadingState.
     */
    @Composable
    fun OrderListContent(
        items: LazyPagingItems<Order>,
        onClickOrder: (Order) -> Unit,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val hasContent = items.itemCount > 0
        when (val orderState = items.loadState.refresh)  {
            LoadState.Loading -> {
                if (hasContent) {
                    OrderList(
                        items = items,
                        onClickOrder = onClickOrder,
                        modifier = modifier
                    )
                } else {
                    LoadingState(
                        modifier = modifier
                    )
                }
            }
            is LoadState.Error -> {
                // A failed refresh replaces the list even when items are already loaded. The
                // message is built from the thrown error through the context, and the retry button
                // calls onRequestRefresh, not items.retry().
                ErrorState(
                    message = LocalContext.current.getErrorMessage(orderState.error),
                    onRequestRefresh = onRequestRefresh,
                    modifier = modifier
                )
            }
            else -> {
                // LoadState is sealed with Loading, Error and NotLoading, so this branch runs for
                // NotLoading. An empty result there shows the empty message instead of a blank
                // list.
                val isRefresh =  orderState is LoadState.NotLoading
                if (isRefresh) {
                    if (hasContent) {
                        OrderList(
                            items = items,
                            onClickOrder = onClickOrder,
                            modifier = modifier
                        )
                    } else {
                        EmptyOrderMessage(
                            modifier = modifier
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun EmptyOrderMessage(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
        ) {
            OrderListTitle()
            // A thickness of 0.dp equals Dp.Hairline, which the Material Divider draws as a single
            // physical pixel.
            Divider(
                color = BriralixColorTheme(
                    context = LocalContext.current,
                    isInspectionMode = LocalInspectionMode.current
                ).paletteColor7,
                thickness = 0.dp
            )
            // weight(1f) gives the box the height left in the column below the title and divider,
            // so the message is centered in that remaining space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.message_no_orders),
                    style = LocalDeprecatedBriralixTypography.current.bodyPrimaryR.copy(
                        color = BriralixColorTheme(
                            context = LocalContext.current,
                            isInspectionMode = LocalInspectionMode.current
                        ).primary,
                    )
                )
            }
        }
    }

    @Composable
    fun OrderList(
        items: LazyPagingItems<Order>,
        onClickOrder: (Order) -> Unit,
        modifier: Modifier = Modifier
    ) {
        LazyColumn(
            modifier = modifier,
        ) {
            // Keys and content types come from the paging helpers. Reading items[index] both
            // returns the item and tells Paging that the index was accessed, which can start the
            // next page load. A null entry is a placeholder and renders nothing.
            items(
                // 何件あるのか教える
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType(),
                // それぞれのアイテムの内容を表示指示
                itemContent = { index ->
                    val order = items[index]
                    if (order != null) {
                        // The clickable modifier is passed into OrderCard and applied to its outer
                        // Row, so the whole card is the tap target and the callback gets the
                        // captured Order.
                        OrderCard(
                            order = order,
                            modifier = Modifier
                                .clickable {
                                    onClickOrder(order)
                                }
                        )
                    }
                }
            )
            // The footer follows the append state, which covers loading of later pages: a spinner
            // while loading, nothing when idle, and a retry icon on failure. Because it is added
            // after the items, it appears at the end of the list.
            when (items.loadState.append) {
                LoadState.Loading -> item {
                    CircularProgressIndicator()
                }
                is LoadState.NotLoading -> Unit
                is LoadState.Error -> item {
                    // retry() asks Paging to repeat the failed page load, separate from the
                    // onRequestRefresh path used for refresh errors.
                    IconButton(onClick = { items.retry() }) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Lays out a weighted text column, then a fixed 20dp gap and a chevron image, so the chevron
     * keeps its size and the text takes the remaining width. The name line holds the primary
     * product name plus an optional count of the other items, followed by the branch name and the
     * formatted order time.
     */
    @Composable
    fun OrderCard(
        order: Order,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Row() {
                    // weight(1f, fill = false) lets the name shrink and ellipsize on one line only
                    // when it would push the count label out. A short name keeps its natural
                    // width, so the count sits right after it. A null name shows as empty text.
                    Text(
                        text = order.getPrimaryProductName() ?: "",
                        style = LocalTextStyle.current.copy(
                            fontSize = 14.sp,
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                        ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                        modifier= Modifier
                            .weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The label shows only for a positive count. For example, 3 other items shows
                    // the formatted label with 3, while 0 hides both the label and its 14dp
                    // spacer.
                    if (0 < order.getOrderItemCountWithoutPrimaryItem()) {
                        Spacer(modifier = Modifier.width(14.dp))
                        Text(
                            text = stringResource(
                                id = R.string.label_other_order_item_count_format,
                                order.getOrderItemCountWithoutPrimaryItem()
                            ),
                            style = LocalTextStyle.current.copy(
                                fontSize = 14.sp,
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                            ).withLineHeight(1.2f).withLetterSpacing(0.02f)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(7.dp))
                Text(
                    text = order.shopBranchName,
                    style = LocalTextStyle.current.copy(
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Normal,
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                )
                Spacer(modifier = Modifier.height(7.dp))
                // The order time goes through formatDate with a fixed year/month/day hour:minute
                // pattern, so changing the displayed format means editing this string.
                Text(
                    text = order.orderedAt.formatDate(
                        "yyyy/MM/dd HH:mm"
                    ),
                    style = LocalTextStyle.current.copy(
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Normal,
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }
    }
}
