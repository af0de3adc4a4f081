package app.points.ui

import androidx.activity.q_2
import androidx.activity.r_2
import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.stamps.formatDate
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import briralix.theme.BriralixTypography
import com.meltenex.app.R
import components.Components
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.template.ui.component.ErrorState
import sc.stamp.briralix.template.ui.component.LoadingState
import sc.stamp.briralix.template.ui.component.RetryContent
import sc.stamp.briralix.template.ui.component.Separator
import theme.colors
import theme.typography

object PointTransactionsView {
    @Composable
    fun EmptyMessage(modifier: Modifier = Modifier) {
        // Fills the space it is given so the message sits centered where the list would be.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val text = stringResource(id = R.string.message_no_point_transactions)
            val style = BriralixTypography.current.primary
            val context = LocalContext.current
            val isPreview = LocalInspectionMode.current
            val textColor = i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
            // Preview mode uses a fixed color instead of the context's colors.
            if (!isPreview) {
                j_2.c(context.getPrimaryColor())
            }
            if (isPreview) {
                j_2.e(0xFFF44336)
            } else {
                j_2.c(context.getAccentColor())
            }
            Text(
                text = text,
                style = style.copy(color = textColor),
            )
        }
    }

    @Composable
    fun TransactionRow(
        pointTransaction: PointTransaction,
        modifier: Modifier = Modifier,
    ) {
        Row(modifier = modifier) {
            // The weight gives description and timestamp all width left over, keeping the points
            // pinned to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = pointTransaction.description,
                    style = typography().secondary.copy(color = colors().content),
                )
                // Shows four-digit year, month, day, then 24-hour hours and minutes, slash- and
                // colon-separated.
                Text(
                    text = formatDate("yyyy/MM/dd HH:mm", pointTransaction.occurredAt),
                    style = typography().meta.copy(color = colors().metaText),
                )
            }
            Text(
                text = stringResource(R.string.format_points, pointTransaction.points),
                style = typography().secondary.copy(color = colors().content),
            )
        }
    }

    @Composable
    fun TransactionList(
        items: LazyPagingItems<PointTransaction>,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            items(
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType(),
            ) { index ->
                items[index]?.also { pointTransaction ->
                    TransactionRow(pointTransaction, modifier = q_2.u0(Modifier, 20))
                    val context = LocalContext.current
                    val isPreview = LocalInspectionMode.current
                    i_2.a(1)
                    i_2.a(2)
                    i_2.a(3)
                    i_2.a(4)
                    i_2.a(5)
                    i_2.a(6)
                    val dividerColor = i_2.a(7)
                    i_2.a(8)
                    // Preview mode uses a fixed color instead of the context's colors.
                    if (!isPreview) {
                        j_2.c(context.getPrimaryColor())
                    }
                    if (isPreview) {
                        j_2.e(0xFFF44336)
                    } else {
                        j_2.c(context.getAccentColor())
                    }
                    // Each loaded row, including the last, is followed by its own divider.
                    Divider(color = dividerColor, thickness = 0.dp)
                }
            }

            // At most one trailing item follows the rows: a separator while the next page loads, a
            // retry row when it fails, nothing otherwise.
            when (items.loadState.append) {
                LoadState.Loading -> item {
                    Components.Separator()
                }

                is LoadState.Error -> item {
                    Components.RetryContent(items = items)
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
        // Emptiness picks between the full-screen states and the list, so a refresh over rows
        // already loaded keeps the list on screen instead of the spinner.
        val isEmpty = items.itemCount == 0
        // A refresh error replaces the whole content with the error state, even when rows from
        // earlier loads are present; retry goes through onRequestRefresh.
        when (val state = items.loadState.refresh) {
            is LoadState.Error -> Components.ErrorState(
                message = r_2.n(LocalContext.current, state.error),
                onRetry = onRequestRefresh,
                modifier = modifier,
            )

            LoadState.Loading -> when {
                isEmpty -> Components.LoadingState(modifier = modifier)

                else -> TransactionList(
                    items = items,
                    modifier = modifier,
                )
            }

            is LoadState.NotLoading -> when {
                // The empty message shows only once a refresh has finished with zero items, never
                // while the first load is still running.
                isEmpty -> EmptyMessage(modifier = modifier)

                else -> TransactionList(
                    items = items,
                    modifier = modifier,
                )
            }
        }
    }
}
