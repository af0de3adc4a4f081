/*
 * Navigation directions for action_home_to_shops; each read of arguments puts title and
 * trackingScreen into a fresh Bundle under title and tracking_screen, with trackingScreen
 * defaulting to a fixed label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class HomeToShopsAction(val title: String, val trackingScreen: String = "店舗") : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)

            return result
        }

    override val actionId: Int = R.id.action_home_to_shops

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
