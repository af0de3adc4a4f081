/*
 * Turns a navigation Bundle into typed arguments. Both "url" and "tracking_screen" are required
 * and must be non-null, otherwise an IllegalArgumentException is thrown.
 */
package app.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String,
    val trackingScreen: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            bundle.setClassLoader(WebFragmentArgs::class.java.classLoader)
            val __url: String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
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
            return WebFragmentArgs(__url, __trackingScreen)
        }
    }
}
