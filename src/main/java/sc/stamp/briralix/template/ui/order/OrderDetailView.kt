/*
 * Draws one order's details as a Compose lazy list: a title, a block of label/value summary rows,
 * one row per ordered item, then bottom padding. OrderDetailContent is the entry point and draws
 * only for the Loaded state, forwarding to OrderDetailScreen, which composes the private pieces in
 * that fixed order. Summary rows go through InfoRow, which shares the title's palette color with
 * DetailsTitle. A "purchase again" link is shown per item only when the item reports a valid URL,
 * and tapping it hands the whole item back through onClickPurchaseButton.
 */
package sc.stamp.briralix.template.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bg.BarcodeFormatter.formatPrice as formatNumber
import briralix.theme.BriralixColorTheme
import com.meltenex.app.R
import app.stamps.formatDate
import textstyle.withLetterSpacing as letterSpaced
import textstyle.withLineHeight as lineHeight
import sc.stamp.briralix.data.Order

/**
 * The private composables can only be reached through the public OrderDetailScreen and
 * OrderDetailContent.
 */
object OrderDetailView {

    @Composable
    @Suppress("LongMethod")
    private fun DetailsTitle(
        modifier: Modifier = Modifier
    ) {
        val title = stringResource(R.string.label_order_details)
        val baseStyle = LocalTextStyle.current
        val context = LocalContext.current
        // True while the composable renders in an IDE preview, and passed to the theme together
        // with the context.
        val inPreview = LocalInspectionMode.current
        // Theme palette; the title uses its fourth color
        val titleColor = BriralixColorTheme(context, inPreview).paletteColor4
        Text(
            text = title,
            modifier = modifier.padding(20.dp),
            style = baseStyle.copy(
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ).lineHeight(1.2F).letterSpaced(0.02F)
        )
    }

    @Composable
    @Suppress("LongMethod")
    private fun OrderInfo(
        order: Order,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
        ) {
            // mapOf keeps insertion order, so rows appear as listed here. Keys are the localized
            // labels, so two labels that resolve to the same text would collapse into one row,
            // with the later value kept.
            val info = mapOf(
                stringResource(R.string.label_order_id) to order.identifier,
                stringResource(R.string.label_order_shop_branch_name) to order.shopBranchName,
                stringResource(R.string.label_order_date) to order.orderedAt.formatDate(
                    "yyyy/MM/dd HH:mm"
                ),
                stringResource(
                    R.string.label_total_price
                ) to "\u00a5" + formatNumber(order.totalPrice),
                stringResource(
                    R.string.label_points_acquired
                ) to stringResource(
                    R.string.label_point_format,
                    formatNumber(order.pointsAcquired)
                )
            )
            info.entries.forEachIndexed { index, (key, value) ->
                InfoRow(
                    label = key,
                    value = value
                )
                // Spacers go only between rows: with five entries, indexes 0 to 3 get one, giving
                // four 14dp gaps and nothing after the last row.
                if (index != info.size - 1) {
                    Spacer(
                        modifier = Modifier.height(14.dp)
                    )
                }
            }
        }
    }

    /**
     * Stacks the product name, the optional variations, the quantity and unit price, and the
     * optional purchase link, with 7dp between the parts that are shown.
     */
    @Composable
    @Suppress("LongMethod")
    private fun ItemRow(
        item: Order.Item,
        onClick: (Order.Item) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
        ) {
            // Long names are cut to two lines and end with an ellipsis.
            Text(
                text = item.productName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTextStyle.current.copy(
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                ).lineHeight(1.4F).letterSpaced(0.02F)
            )
            Spacer(
                modifier = Modifier.height(7.dp)
            )
            // The variations text and its spacer are skipped together, so an item without
            // variations leaves no empty gap.
            if (!item.variations.isEmpty()) {
                Text(
                    text = item.variations.joinToString(
                        separator = "\u3000"
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTextStyle.current.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ).lineHeight(1.4F).letterSpaced(0.02F)
                )
                Spacer(
                    modifier = Modifier.height(7.dp)
                )
            }
            // The quantity is passed unformatted and the tax-inclusive price goes through
            // formatNumber; the resource string sets the wording and order.
            Text(
                text = stringResource(
                    R.string.label_order_quantity_and_unit_price_format,
                    item.quantity,
                    formatNumber(item.priceWithTax)
                ),
                style = LocalTextStyle.current.copy(
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                ).lineHeight(1.2F).letterSpaced(0.02F)
            )
            // This spacer sits inside the condition, so when the link is hidden the column ends
            // right after the price line.
            if (item.hasValidUrl) {
                Spacer(
                    modifier = Modifier.height(7.dp)
                )
                Text(
                    text = stringResource(
                        R.string.button_purchase_again
                    ),
                    modifier = Modifier.clickable {
                        // The whole item goes back to the caller, which decides what the purchase
                        // action does.
                        onClick(item)
                    },
                    style = LocalTextStyle.current.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline
                    ).lineHeight(1.2F).letterSpaced(0.02F)
                )
            }
        }
    }

    @Composable
    @Suppress("LongMethod")
    fun OrderDetailScreen(
        order: Order,
        onClickPurchaseButton: (Order.Item) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The title and summary are single items, followed by one lazy item per ordered product.
        LazyColumn(
            modifier = modifier
        ) {
            item {
                DetailsTitle()
            }
            item {
                OrderInfo(
                    order = order
                )
            }
            // No key is given, so rows are identified by their position in orderItems.
            items(order.orderItems) { item ->
                ItemRow(
                    item = item,
                    onClick = onClickPurchaseButton
                )
            }
            // Adds 20dp of padding at the bottom of the list.
            item {
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
            }
        }
    }

    /**
     * Public so summary rows can be reused outside this object; by default both texts use the
     * Normal weight.
     */
    @Composable
    @Suppress("LongMethod")
    fun InfoRow(
        label: String,
        value: String,
        modifier: Modifier = Modifier,
        fontWeight: FontWeight? = null
    ) {
        val baseStyle = LocalTextStyle.current
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        val labelColor = BriralixColorTheme(context, inPreview).paletteColor4
        val labelStyle = baseStyle.copy(
            color = labelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        ).lineHeight(1.2F).letterSpaced(0.02F)
        // The row fills the width, and SpaceBetween places the label at the left edge and the
        // value at the right edge.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = label,
                style = labelStyle
            )
            // The value reuses the label style, and its weight changes only when fontWeight is
            // non-null.
            Text(
                text = value,
                style = labelStyle.copy(
                    fontWeight = fontWeight ?: labelStyle.fontWeight
                )
            )
        }
    }

    /**
     * Draws nothing for any state other than Loaded.
     */
    @Composable
    @Suppress("LongMethod")
    fun OrderDetailContent(
        uiState: OrderUiState,
        onClickPurchaseButton: (Order.Item) -> Unit,
        modifier: Modifier = Modifier
    ) {
        if (uiState is OrderUiState.Loaded) {
            OrderDetailScreen(
                order = uiState.order,
                onClickPurchaseButton = onClickPurchaseButton,
                modifier = modifier
            )
        }
    }

    /**
     * Loaded carries the order that OrderDetailContent passes on to OrderDetailScreen.
     */
    sealed class OrderUiState {

        class Loaded(
            val order: Order
        ) : OrderUiState()
    }
}
