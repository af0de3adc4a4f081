/*
 * Navigation action from the store login screen to its web view that carries the URL and a
 * tracking screen label.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * A caller that omits trackingScreen gets the fixed default label, so every such call is tracked
 * under the same screen.
 */
data class ActionLoginVeldeNorToVeldeNorWeb(
    val url: String,
    val trackingScreen: String = "パスワード再設定"
) : NavDirections {
    override val actionId: Int = R.id.action_login_stores_ec_to_stores_ec_web

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("url", this.url)
            bundle.putString("tracking_screen", this.trackingScreen)
            return bundle
        }
}
