/*
 * Navigation action from the auth screen to a generic web page that carries a title, the URL and a
 * tracking screen label as string arguments in a new Bundle on each read.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionAuthToWeb(
    val title: String,
    val url: String,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int = R.id.action_auth_to_web

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", this.title)
            bundle.putString("url", this.url)
            bundle.putString("tracking_screen", this.trackingScreen)
            return bundle
        }
}
