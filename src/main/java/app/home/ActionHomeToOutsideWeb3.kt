/*
 * Navigation directions to the outside-web destination; arguments returns a new Bundle with url
 * and tracking_screen strings, so the receiving screen reads both by those keys.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToOutsideWeb(
    val url: String,
    val trackingScreen: String = "外部WEB"
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_outsideWeb
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("url", url)
            it.putString("tracking_screen", trackingScreen)
        }
}
