/*
 * Renders a paged list of point transactions with Jetpack Compose and picks which screen state to
 * show. TransactionsContent reads the refresh load state and item count of the LazyPagingItems.
 * From these it chooses an error view, a loading view, an empty message or TransactionList.
 * TransactionList lays out one TransactionRow per loaded item with a divider after each, then adds
 * a footer driven by the append load state. The paging items are the only data, and they are
 * handed down unchanged.
 */
package app.points.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.stamps.formatDate
import app.ui.util.accentColor
import app.ui.util.primaryColor
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import com.meltenex.app.R
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.template.ui.component.ErrorState
import sc.stamp.briralix.template.ui.component.LoadingState
import sc.stamp.briralix.template.ui.component.RetryContent
import sc.stamp.briralix.template.ui.component.Separator
import util.getErrorMessage

object PointTransactionsView {
    @Composable
    fun EmptyMessage(modifier: Modifier = Modifier) {
        // Fills all available space so the message sits centred on screen; the text color used is
        // palette(1).
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val text = stringResource(id = R.string.message_no_point_transactions)
            val style = LocalBriralixTypography.current.primary
            val context = LocalContext.current
            val isPreview = LocalInspectionMode.current
            val textColor = BriralixColorTheme.palette(1)
            // Preview mode uses a fixed color instead of the context's colors.
            if (!isPreview) {
                Color(context.primaryColor)
            }
            if (isPreview) {
                Color(0xFFF44336)
            } else {
                Color(context.accentColor)
            }
            Text(
                text = text,
                style = style.copy(color = textColor),
            )
        }
    }

    /**
     * Each row shows the description and timestamp stacked on the left and the points value on the
     * right.
     */
    @Composable
    fun TransactionRow(
        pointTransaction: PointTransaction,
        modifier: Modifier = Modifier,
    ) {
        Row(modifier = modifier) {
            // Weight 1f gives this column all width the points text does not need, which pushes
            // the points to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = pointTransaction.description,
                    style = LocalBriralixTypography.current.secondary.copy(color = BriralixColorTheme.palette(1)),
                )
                // The pattern yields year/month/day followed by 24-hour hours and minutes.
                Text(
                    text = pointTransaction.occurredAt.formatDate("yyyy/MM/dd HH:mm"),
                    style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(3)),
                )
            }
            // Points are inserted as the argument of the format_points string resource rather than
            // shown raw.
            Text(
                text = stringResource(R.string.format_points, pointTransaction.points),
                style = LocalBriralixTypography.current.secondary.copy(color = BriralixColorTheme.palette(1)),
            )
        }
    }

    @Composable
    fun TransactionList(
        items: LazyPagingItems<PointTransaction>,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            // The key and contentType come from the paging helpers, so items keep their identity
            // as pages load. Reading items[index] can prompt the pager to fetch further pages, and
            // a null result for a placeholder draws nothing for that slot.
            items(
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType(),
            ) { index ->
                items[index]?.also { pointTransaction ->
                    TransactionRow(pointTransaction, modifier = Modifier.padding(20.dp))
                    val context = LocalContext.current
                    val isPreview = LocalInspectionMode.current
                    BriralixColorTheme.palette(1)
                    BriralixColorTheme.palette(2)
                    BriralixColorTheme.palette(3)
                    BriralixColorTheme.palette(4)
                    BriralixColorTheme.palette(5)
                    BriralixColorTheme.palette(6)
                    // Only palette(7) is kept; it colours the divider under every row.
                    val dividerColor = BriralixColorTheme.palette(7)
                    BriralixColorTheme.palette(8)
                    // Preview mode uses a fixed color instead of the context's colors.
                    if (!isPreview) {
                        Color(context.primaryColor)
                    }
                    if (isPreview) {
                        Color(0xFFF44336)
                    } else {
                        Color(context.accentColor)
                    }
                    Divider(color = dividerColor, thickness = 0.dp)
                }
            }

            // The footer follows the append state: Separator while the next page loads,
            // RetryContent after a failed append, and nothing once appending is idle.
            when (items.loadState.append) {
                LoadState.Loading -> item {
                    Separator()
                }

                is LoadState.Error -> item {
                    RetryContent(items = items)
                }

                is LoadState.NotLoading -> Unit
            }
        }
    }

    @Composable
    fun TransactionsContent(
        items: LazyPagingItems<PointTransaction>,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Computed once before branching so every refresh state below can check whether any rows
        // exist.
        val isEmpty = items.itemCount == 0
        // A refresh error replaces the whole content with ErrorState, even if earlier items are
        // still held, and onRequestRefresh is passed through for its retry.
        when (val state = items.loadState.refresh) {
            is LoadState.Error -> ErrorState(
                message = LocalContext.current.getErrorMessage(state.error),
                onRequestRefresh = onRequestRefresh,
                modifier = modifier,
            )

            // During a refresh, an item count of 0 shows LoadingState, while a count of, say, 25
            // keeps the existing list visible instead of blanking it.
            LoadState.Loading -> when {
                isEmpty -> LoadingState(modifier = modifier)

                else -> TransactionList(
                    items = items,
                    modifier = modifier,
                )
            }

            is LoadState.NotLoading -> when {
                // A finished refresh that produced zero items shows the empty message rather than
                // an empty list.
                isEmpty -> EmptyMessage(modifier = modifier)

                else -> TransactionList(
                    items = items,
                    modifier = modifier,
                )
            }
        }
    }
}
