/*
 * Navigation directions using the action_home_to_stores_ec_web action id, passing url and
 * tracking_screen strings in a Bundle created on each read of arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToVeldeNorWeb(val url: String, val trackingScreen: String = "StoresWEB") :
    NavDirections {
    override val actionId: Int = R.id.action_home_to_stores_ec_web
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("url", url)
            it.putString("tracking_screen", trackingScreen)
        }
}
