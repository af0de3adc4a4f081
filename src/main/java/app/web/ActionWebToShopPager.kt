/*
 * Describes the navigation action from the web screen to the shop pager. It carries a title, a
 * flag for opening the map first and a fixed tracking label. The navigation component reads
 * actionId and arguments, and equality covers all three fields.
 */
package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionWebToShopPager(
    val title: String,
    val needsOpenMapFirst: Boolean,
) : NavDirections {
    val trackingScreen = "店舗"

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionWebToShopPager.title)
            putString("tracking_screen", this@ActionWebToShopPager.trackingScreen)
            putBoolean("needsOpenMapFirst", this@ActionWebToShopPager.needsOpenMapFirst)
        }

    override val actionId: Int = R.id.action_web_to_shopPager

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionWebToShopPager) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return needsOpenMapFirst == other.needsOpenMapFirst
    }

    override fun hashCode(): Int {
        // Example: a title hash of 2 and a trackingScreen hash of 5 give (2 * 31 + 5) * 31 = 2077,
        // plus 1 when needsOpenMapFirst is true. Large hashes wrap silently on Int overflow.
        val result = (title.hashCode() * 31 + trackingScreen.hashCode()) * 31
        return result + if (needsOpenMapFirst) 1 else 0
    }

    override fun toString(): String =
        "ActionWebToShopPager(title=$title, trackingScreen=$trackingScreen, needsOpenMapFirst=$needsOpenMapFirst)"
}
