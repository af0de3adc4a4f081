/*
 * Describes navigation from home to the web destination with a url, an optional title and a
 * tracking label, all put into a new Bundle on each arguments read.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToWebWithTitle(
    val url: String,
    val title: String?,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_web

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            // A null title still creates the "title" key, with a null value.
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    override fun toString(): String =
        "ActionHomeToWeb(url=$url, title=$title, trackingScreen=$trackingScreen)"
}
