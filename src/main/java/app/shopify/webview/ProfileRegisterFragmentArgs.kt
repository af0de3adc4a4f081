/*
 * Navigation arguments hold an optional User and a non-null tracking screen name. fromBundle
 * rebuilds them from a Bundle and throws IllegalArgumentException when either key is absent or
 * when tracking_screen maps to null.
 */
package app.shopify.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.briralix.data.User

data class ProfileRegisterFragmentArgs(
    val user: User?, val trackingScreen: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileRegisterFragmentArgs {
            // Sets the class loader so that a User stored in the bundle can be unmarshalled with
            // this module's classes.
            bundle.classLoader = ProfileRegisterFragmentArgs::class.java.classLoader
            val __user : User?
            if (!bundle.containsKey("user")) {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            } else {
                // A Bundle can hold User only if it is Parcelable or Serializable, so any other
                // type ends in UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(User::class.java) &&
                    !Serializable::class.java.isAssignableFrom(User::class.java)) {
                    throw UnsupportedOperationException(
                        User::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The key may map to null, which gives a null user because the user field is
                // nullable.
                __user = bundle.get("user") as User?
            }
            val __trackingScreen: String?
            if (!bundle.containsKey("tracking_screen")) {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            } else {
                // getString returns null for a null value and for a non-String value, and both
                // cases fail the check below.
                __trackingScreen = bundle.getString("tracking_screen")
                if (__trackingScreen == null) {
                    throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
                }
            }
            return ProfileRegisterFragmentArgs(__user, __trackingScreen)
        }
    }
}
