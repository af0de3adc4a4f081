/*
 * Navigation directions with the same action id, arguments and tracking label as ShopsAction, but
 * declared as a separate class.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ShopsAltAction(val title: String?) : NavDirections {
    val trackingScreen: String = "店舗"

    override val actionId: Int = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("title", title)
                putString("tracking_screen", trackingScreen)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another ShopsAltAction can be equal. It never equals a ShopsAction with the same
        // title, even though both navigate the same way.
        if (other !is ShopsAltAction) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + trackingScreen.hashCode()
    }

    override fun toString(): String {
        // This text matches ShopsAction's toString, so logs alone do not tell the two apart.
        return "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
    }
}
