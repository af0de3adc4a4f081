/*
 * Navigation action from the auth screen to the store web view that hands the URL and a tracking
 * screen label to the destination under the keys url and tracking_screen.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionAuthToVeldeNorWebView(
    val url: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int = R.id.action_auth_to_stores_ec_web_view

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("url", this.url)
            bundle.putString("tracking_screen", this.trackingScreen)
            return bundle
        }
}
