/*
 * Rebuilds the others screen's navigation arguments from a Bundle. fromBundle needs the "items"
 * key, checks that OtherItems is Parcelable or Serializable, casts the stored value and rejects
 * null. A missing key or a null value throws IllegalArgumentException, and an unsupported type
 * throws UnsupportedOperationException.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.briralix.template.data.OtherItems

internal data class OthersFragmentArgs(
    val items: OtherItems
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OthersFragmentArgs {
            // Lets the Bundle load the app's own OtherItems class when it unparcels the stored
            // value.
            bundle.classLoader = OthersFragmentArgs::class.java.classLoader
            val __items : OtherItems?
            if (bundle.containsKey("items")) {
                // This tests the OtherItems class rather than the stored value, so it gives the
                // same result on every call.
                if (Parcelable::class.java.isAssignableFrom(OtherItems::class.java) ||
                    Serializable::class.java.isAssignableFrom(OtherItems::class.java)) {
                    __items = bundle.get("items") as OtherItems?
                } else {
                    throw UnsupportedOperationException(OtherItems::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Covers a key that is present but was put with null, as opposed to a key that is
                // absent.
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and " +
                    "does not have an android:defaultValue")
            }
            return OthersFragmentArgs(__items)
        }
    }
}
