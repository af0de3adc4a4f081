/*
 * Navigation directions from home to the stores web screen, carrying the URL and a fixed StoresWEB
 * tracking label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class VeldeNorWebAction(val url: String) : NavDirections {
    val trackingScreen: String = "StoresWEB"

    override val actionId: Int = R.id.action_home_to_stores_ec_web

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, holding only the url and tracking_screen keys.
            return Bundle().apply {
                putString("url", url)
                putString("tracking_screen", trackingScreen)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VeldeNorWebAction) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return true
    }

    /**
     * Uses the 31-multiplier pattern over url and then trackingScreen, consistent with equals
     * comparing exactly those two fields.
     */
    override fun hashCode(): Int {
        return url.hashCode() * 31 + trackingScreen.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"
    }
}
