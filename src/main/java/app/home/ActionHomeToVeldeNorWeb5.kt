/*
 * Describes the navigation from home to the stores_ec_web destination and puts the given url and a
 * constant tracking screen name into the argument Bundle.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToVeldeNorWeb5(
    val url: String
) : NavDirections {
    val trackingScreen: String = "StoresWEB"

    override val actionId: Int = R.id.action_home_to_stores_ec_web

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    /**
     * The tracking name is constant, so the hash follows url alone, and url is also what the
     * generated equals compares.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"
}
