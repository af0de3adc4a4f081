/*
 * Rebuilds the order detail screen's arguments from a Bundle. Both tracking_screen and order are
 * required. A missing key or a null value throws IllegalArgumentException, so the constructor only
 * ever gets non-null values.
 */
package app.order.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import sc.stamp.briralix.data.Order
import java.io.Serializable

public data class OrderDetailFragmentArgs(
    public val trackingScreen: String,

    public val order: Order
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // The bundle's class loader is set to this class's loader so that the Order value can
            // be unmarshalled when it is read.
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
            val __trackingScreen : String?
            if (bundle.containsKey("tracking_screen")) {
                __trackingScreen = bundle.getString("tracking_screen")
                if (__trackingScreen == null) {
                    throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            }
            val __order : Order?
            if (bundle.containsKey("order")) {
                // This tests the Order class, not the stored value. If the test passes, whatever
                // is stored under order is cast to Order, so a value of another type fails with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                        Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__trackingScreen, __order)
        }
    }
}
