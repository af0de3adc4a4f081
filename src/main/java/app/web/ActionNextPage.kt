/*
 * Describes a navigation action to the web page destination. It carries a URL and a fixed tracking
 * label. The navigation component reads actionId and arguments to perform the action, and equals
 * and hashCode compare by value.
 */
package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionNextPage(
    val url: String,
) : NavDirections {
    val trackingScreen = "WEB"

    /**
     * Builds a new Bundle on every read, with the keys "url" and "tracking_screen".
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", this@ActionNextPage.url)
            putString("tracking_screen", this@ActionNextPage.trackingScreen)
        }

    override val actionId: Int = R.id.action_nextPage

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionNextPage) {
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

    override fun hashCode(): Int {
        return trackingScreen.hashCode() + url.hashCode() * 31
    }

    override fun toString(): String =
        "ActionNextPage(url=$url, trackingScreen=$trackingScreen)"
}
