/*
 * Describes a navigation action to the outside-page destination for a given URL, tagged with its
 * own fixed tracking label. The navigation component reads its arguments, and equals and hashCode
 * compare by value.
 */
package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionOutsidePage(
    val url: String,
) : NavDirections {
    val trackingScreen = "外部WEB"

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", this@ActionOutsidePage.url)
            putString("tracking_screen", this@ActionOutsidePage.trackingScreen)
        }

    override val actionId: Int = R.id.action_outsidePage

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionOutsidePage) {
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
     * trackingScreen is the same constant in every instance, so two actions with equal url always
     * hash equally, which matches equals.
     */
    override fun hashCode(): Int {
        return trackingScreen.hashCode() + url.hashCode() * 31
    }

    override fun toString(): String =
        "ActionOutsidePage(url=$url, trackingScreen=$trackingScreen)"
}
