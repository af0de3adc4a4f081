/*
 * Navigation action to the web destination that carries a URL and a tracking screen name, stored
 * under fixed bundle keys.
 */
package app.shop.click

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionShopPagerToWeb(
    val url: String,
    val trackingScreen: String
) : NavDirections {

    override val actionId: Int = R.id.action_shopPager_to_web

    /**
     * A new Bundle is built on every access; the receiver must read the same keys.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)
            return result
        }
}
