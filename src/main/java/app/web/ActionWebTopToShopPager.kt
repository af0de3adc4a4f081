/*
 * Describes the navigation action from the web top screen to the shop pager. It carries the same
 * title, map flag and tracking label as ActionWebToShopPager but uses its own action id,
 * action_webTop_to_shopPager.
 */
package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionWebTopToShopPager(
    val title: String,
    val needsOpenMapFirst: Boolean,
) : NavDirections {
    val trackingScreen = "店舗"

    /**
     * Creates a new Bundle on every read; needsOpenMapFirst goes in as a boolean and the other two
     * fields go in as strings.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionWebTopToShopPager.title)
            putString("tracking_screen", this@ActionWebTopToShopPager.trackingScreen)
            putBoolean("needsOpenMapFirst", this@ActionWebTopToShopPager.needsOpenMapFirst)
        }

    override val actionId: Int = R.id.action_webTop_to_shopPager

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another ActionWebTopToShopPager can be equal, even when an ActionWebToShopPager
        // holds the same values.
        if (other !is ActionWebTopToShopPager) {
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
        val result = (title.hashCode() * 31 + trackingScreen.hashCode()) * 31
        return result + if (needsOpenMapFirst) 1 else 0
    }

    override fun toString(): String =
        "ActionWebTopToShopPager(title=$title, trackingScreen=$trackingScreen, needsOpenMapFirst=$needsOpenMapFirst)"
}
