package sc.stamp.briralix.template.ui.order

import ac.themeColors
import androidx.appcompat.widget.i_2
import androidx.appcompat.widget.j_2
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bg.formatNumber
import com.meltenex.app.R
import app.ui.util.getAccentColor
import app.ui.util.getPrimaryColor
import app.stamps.formatDate
import r9.letterSpaced
import r9.lineHeight
import sc.stamp.briralix.data.Order

object OrderDetailView {

    @Composable
    @Suppress("LongMethod")
    private fun DetailsTitle(
        modifier: Modifier = Modifier
    ) {
        val title = stringResource(R.string.label_order_details)
        val baseStyle = LocalTextStyle.current
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        // Theme palette; the title uses its fourth color
        u0.s_2.j
        i_2.a(1)
        i_2.a(2)
        i_2.a(3)
        val titleColor = i_2.a(4)
        i_2.a(5)
        i_2.a(6)
        i_2.a(7)
        i_2.a(8)
        // Both preview branches skip the context-based colour lookups; in preview, a fixed literal
        // replaces the accent colour.
        if (!inPreview) {
            j_2.c(context.getPrimaryColor())
        }
        if (inPreview) {
            j_2.e(4294198070L)
        } else {
            j_2.c(context.getAccentColor())
        }
        Text(
            text = title,
            modifier = modifier.padding(20.dp),
            style = baseStyle.copy(
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = u1.z_2.d0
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
            // mapOf keeps insertion order, so rows show in this order; two labels resolving to the
            // same text would collapse into one row.
            val info = mapOf(
                stringResource(R.string.label_order_id) to order.identifier,
                stringResource(R.string.label_order_shop_branch_name) to order.shopBranchName,
                stringResource(R.string.label_order_date) to formatDate(
                    "yyyy/MM/dd HH:mm",
                    order.orderedAt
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
                // Spacers go only between rows, so five rows get four 14dp gaps and nothing after
                // the last.
                if (index != info.size - 1) {
                    Spacer(
                        modifier = Modifier.height(14.dp)
                    )
                }
            }
        }
    }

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
            Text(
                text = item.productName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTextStyle.current.copy(
                    color = themeColors().textColor,
                    fontSize = 14.sp,
                    fontWeight = u1.z_2.d0
                ).lineHeight(1.4F).letterSpaced(0.02F)
            )
            Spacer(
                modifier = Modifier.height(7.dp)
            )
            // With no variations, both the line and its spacer are skipped, so no empty gap is
            // left; variations are joined with an ideographic space.
            if (!item.variations.isEmpty()) {
                Text(
                    text = item.variations.joinToString(
                        separator = "\u3000"
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTextStyle.current.copy(
                        color = themeColors().textColor,
                        fontSize = 14.sp,
                        fontWeight = u1.z_2.a0_3
                    ).lineHeight(1.4F).letterSpaced(0.02F)
                )
                Spacer(
                    modifier = Modifier.height(7.dp)
                )
            }
            Text(
                text = stringResource(
                    R.string.label_order_quantity_and_unit_price_format,
                    item.quantity,
                    formatNumber(item.priceWithTax)
                ),
                style = LocalTextStyle.current.copy(
                    color = themeColors().textColor,
                    fontSize = 14.sp,
                    fontWeight = u1.z_2.a0_3
                ).lineHeight(1.2F).letterSpaced(0.02F)
            )
            // The purchase-again link and its spacer appear only when hasValidUrl is true, so
            // items without it end at the quantity line.
            if (item.hasValidUrl) {
                Spacer(
                    modifier = Modifier.height(7.dp)
                )
                Text(
                    text = stringResource(
                        R.string.button_purchase_again
                    ),
                    modifier = Modifier.clickable {
                        // The tapped item is handed back, so the caller decides what a repeat
                        // purchase does.
                        onClick(item)
                    },
                    style = LocalTextStyle.current.copy(
                        color = themeColors().textColor,
                        fontSize = 14.sp,
                        fontWeight = u1.z_2.a0_3,
                        textDecoration = a2.i_2.c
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
        LazyColumn(
            modifier = modifier
        ) {
            // Order: title, order summary, one row per item, then a 20dp bottom gap; with no
            // items, only the first two and the gap appear.
            item {
                DetailsTitle()
            }
            item {
                OrderInfo(
                    order = order
                )
            }
            items(order.orderItems) { item ->
                ItemRow(
                    item = item,
                    onClick = onClickPurchaseButton
                )
            }
            item {
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
            }
        }
    }

    @Composable
    @Suppress("LongMethod")
    fun InfoRow(
        label: String,
        value: String,
        modifier: Modifier = Modifier,
        fontWeight: u1.z_2? = null
    ) {
        val baseStyle = LocalTextStyle.current
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        u0.s_2.j
        val labelColor = i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
        if (!inPreview) {
            j_2.c(context.getPrimaryColor())
        }
        if (inPreview) {
            j_2.e(4294198070L)
        } else {
            j_2.c(context.getAccentColor())
        }
        val labelStyle = baseStyle.copy(
            color = labelColor,
            fontSize = 14.sp,
            fontWeight = u1.z_2.a0_3
        ).lineHeight(1.2F).letterSpaced(0.02F)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = v.d_2.f
        ) {
            Text(
                text = label,
                style = labelStyle
            )
            Text(
                text = value,
                style = labelStyle.copy(
                    fontWeight = fontWeight ?: labelStyle.fontWeight
                )
            )
        }
    }

    @Composable
    @Suppress("LongMethod")
    fun OrderDetailContent(
        uiState: OrderUiState,
        onClickPurchaseButton: (Order.Item) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Any state other than Loaded renders nothing.
        if (uiState is OrderUiState.Loaded) {
            OrderDetailScreen(
                order = uiState.order,
                onClickPurchaseButton = onClickPurchaseButton,
                modifier = modifier
            )
        }
    }

    sealed class OrderUiState {

        class Loaded(
            val order: Order
        ) : OrderUiState()
    }
}
