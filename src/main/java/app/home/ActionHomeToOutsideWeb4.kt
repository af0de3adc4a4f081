/*
 * Describes the navigation from home to the outside-web destination and passes the given url and a
 * fixed tracking screen name as Bundle arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToOutsideWeb4(
    val url: String
) : NavDirections {
    val trackingScreen: String = "外部WEB"

    override val actionId: Int = R.id.action_home_to_outsideWeb

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    /**
     * trackingScreen never changes, so the hash depends on url alone. This matches the generated
     * equals, which compares only url.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionHomeToOutsideWeb(url=$url, trackingScreen=$trackingScreen)"
}
