/*
 * Turns the auth screen's Bundle arguments into a data class holding one flag.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
    val modalNavigateMode: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            bundle.setClassLoader(AuthFragmentArgs::class.java.classLoader)
            // A missing key falls back to true, the constructor default, so an empty Bundle gives
            // AuthFragmentArgs().
            val __modalNavigateMode = if (bundle.containsKey("modalNavigateMode")) {
                bundle.getBoolean("modalNavigateMode")
            } else {
                true
            }
            return AuthFragmentArgs(__modalNavigateMode)
        }
    }
}
