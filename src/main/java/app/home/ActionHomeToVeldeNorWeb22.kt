/*
 * Describes the navigation from home to the stores_ec_web destination and passes the given url and
 * a fixed tracking screen name as Bundle arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToVeldeNorWeb22(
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
     * Only url varies here, so instances with equal urls hash alike, which matches the generated
     * equals.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"

}
