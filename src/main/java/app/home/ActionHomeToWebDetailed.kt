/*
 * Describes navigation from home to the web destination, carrying a url, an optional title and a
 * tracking label packed into a new Bundle on each read.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToWebDetailed(
    val url: String,
    val title: String?,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_web

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            // A null title is stored as a null entry under "title" rather than being left out.
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    override fun toString(): String =
        "ActionHomeToWeb(url=$url, title=$title, trackingScreen=$trackingScreen)"
}
