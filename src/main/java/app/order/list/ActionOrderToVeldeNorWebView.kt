/*
 * Navigation action bound to the action_order_to_stores_ec_web_view id that passes a URL and a
 * tracking-screen label as Bundle strings under url and tracking_screen.
 */
package app.order.list

import android.os.Bundle
import com.meltenex.app.R
import androidx.navigation.NavDirections

public data class ActionOrderToVeldeNorWebView(
    public val url: String,

    public val trackingScreen: String = "\u5546\u54c1\u8a73\u7d30"
) : NavDirections {
    public override val actionId: Int = R.id.action_order_to_stores_ec_web_view

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }
}
