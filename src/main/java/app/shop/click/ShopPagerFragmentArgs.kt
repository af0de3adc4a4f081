/*
 * Navigation arguments for the shop pager, rebuilt from a Bundle. The title and tracking_screen
 * keys are required and must not be null, and IllegalArgumentException is thrown when either is
 * missing or null. needsOpenMapFirst falls back to false when absent.
 */
package app.shop.click

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopPagerFragmentArgs(
    val title: String,
    val trackingScreen: String,
    val needsOpenMapFirst: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopPagerFragmentArgs {
            // Sets the class loader before any read, so the bundle can unparcel its contents.
            bundle.classLoader = ShopPagerFragmentArgs::class.java.classLoader
            val __title: String?
            if (bundle.containsKey("title")) {
                // getString returns null for an explicit null and for a non-String value under the
                // key, and both are rejected.
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __trackingScreen: String?
            if (bundle.containsKey("tracking_screen")) {
                __trackingScreen = bundle.getString("tracking_screen")
                if (__trackingScreen == null) {
                    throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            }
            val __needsOpenMapFirst: Boolean
            if (bundle.containsKey("needsOpenMapFirst")) {
                // getBoolean yields false if the stored value is not a Boolean.
                __needsOpenMapFirst = bundle.getBoolean("needsOpenMapFirst")
            } else {
                __needsOpenMapFirst = false
            }
            return ShopPagerFragmentArgs(__title, __trackingScreen, __needsOpenMapFirst)
        }
    }
}
