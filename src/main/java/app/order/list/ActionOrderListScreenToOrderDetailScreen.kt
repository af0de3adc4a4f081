/*
 * Navigation direction from the order list to the order detail screen, passing a tracking label
 * and the selected order as arguments.
 */
package app.order.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.meltenex.app.R

import java.io.Serializable

import sc.stamp.briralix.data.Order

data class ActionOrderListScreenToOrderDetailScreen(
    val trackingScreen: String = "購入履歴詳細",
    val order: Order,
) : NavDirections {
    override val actionId: Int = R.id.action_order_list_screen_to_order_detail_screen

    /**
     * A new Bundle is built on every read; both properties are vals, so every read yields the same
     * contents.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("tracking_screen", trackingScreen)
            // Parcelable wins when Order implements both interfaces; if it implements neither,
            // reading arguments throws instead of dropping the order.
            if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
