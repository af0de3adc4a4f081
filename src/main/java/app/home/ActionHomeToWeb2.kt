/*
 * Carries a URL, an optional title and a tracking label for the in-app web screen; a() copies all
 * three into a new Bundle, and b() returns the web action id.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToWeb2(
    val url: String,
    val title: String?,
    val trackingScreen: String,
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_web

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        // A null title is still written under "title" as a null value, so the key is always
        // present.
        result.putString("title", title)
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

    override fun toString(): String =
        "ActionHomeToWeb(url=$url, title=$title, trackingScreen=$trackingScreen)"

}
