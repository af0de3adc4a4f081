/*
 * Navigation directions to the outside-web destination, passing the target url and a tracking
 * screen label as two string extras in a Bundle rebuilt on every read of arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToOutsideWeb22(
    val url: String,
    val trackingScreen: String = "外部WEB"
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_outsideWeb
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("url", url)
            it.putString("tracking_screen", trackingScreen)
        }

    override fun toString(): String =
        "ActionHomeToOutsideWeb(url=$url, trackingScreen=$trackingScreen)"
}
