/*
 * Navigation directions for action_home_to_outsideWeb; each read of arguments makes a new Bundle
 * with url and trackingScreen stored under url and tracking_screen, the keys the destination looks
 * up.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class HomeToOutsideWebActionAlt3(val url: String, val trackingScreen: String = "外部WEB") : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)

            return result
        }

    override val actionId: Int = R.id.action_home_to_outsideWeb

    override fun toString(): String = "ActionHomeToOutsideWeb(url=$url, trackingScreen=$trackingScreen)"
}
