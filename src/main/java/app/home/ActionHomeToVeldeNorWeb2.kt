/*
 * Describes navigation from home to the stores web destination, passing a url and a tracking label
 * that defaults to "StoresWEB".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToVeldeNorWeb2(val url: String, val trackingScreen: String = "StoresWEB") : NavDirections {
    override val actionId: Int = R.id.action_home_to_stores_ec_web

    /**
     * A new Bundle is built on each read, so edits to a returned Bundle never reach later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    override fun toString(): String =
        "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"
}
