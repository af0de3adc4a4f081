package sc.stamp.briralix.data

import android.os.Parcelable
import android.webkit.URLUtil

import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * Attributes of an order (`tmpl/orders`).
 */
@Parcelize
data class Order(
    val identifier: String,
    val shopBranchName: String,
    val orderedAt: Date,
    val totalPrice: Int,
    val pointsAcquired: Int,
    val orderItems: List<Item>
) : Parcelable {

    /** Name of the first item, or null when the order has no items. */
    fun getPrimaryProductName(): String? = orderItems.firstOrNull()?.productName

    /** Number of items besides the first one; 0 when there are none. */
    fun getOrderItemCountWithoutPrimaryItem(): Int = (orderItems.size - 1).coerceAtLeast(0)

    /**
     * One line of an order.
     */
    @Parcelize
    data class Item(
        val productName: String,
        val variations: List<String>,
        val quantity: Int,
        val priceWithTax: Int,
        val url: String?
    ) : Parcelable {
        /** True when url is a well-formed URL, so "purchase again" can open it. */
        val hasValidUrl: Boolean
            get() = URLUtil.isValidUrl(url)
    }
}
