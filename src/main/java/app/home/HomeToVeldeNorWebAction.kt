/*
 * Navigation directions for action_home_to_stores_ec_web; each read of arguments puts url and
 * trackingScreen into a fresh Bundle under url and tracking_screen, with trackingScreen defaulting
 * to StoresWEB.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class HomeToVeldeNorWebAction(val url: String, val trackingScreen: String = "StoresWEB") : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)

            return result
        }

    override val actionId: Int = R.id.action_home_to_stores_ec_web

    override fun toString(): String = "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"
}
