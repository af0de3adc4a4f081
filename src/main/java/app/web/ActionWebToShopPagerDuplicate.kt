/*
 * Holds the same title, map flag and tracking label as ActionWebToShopPager under the same action
 * id, but exposes them through ActionDestination's toBundle(). equals and hashCode compare all
 * three fields.
 */
package app.web

import android.os.Bundle
import com.meltenex.app.R
import navigation.ActionDestination
import navigation.StringUtils

class ActionWebToShopPagerDuplicate(
    val title: String,
    val needsOpenMapFirst: Boolean,
) : ActionDestination {
    val trackingScreen = "店舗"

    /**
     * Returns a fresh Bundle on each call with "title", "tracking_screen" and "needsOpenMapFirst",
     * the same keys ActionWebToShopPager uses.
     */
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("title", this@ActionWebToShopPagerDuplicate.title)
            putString("tracking_screen", this@ActionWebToShopPagerDuplicate.trackingScreen)
            putBoolean("needsOpenMapFirst", this@ActionWebToShopPagerDuplicate.needsOpenMapFirst)
        }
    }

    override val actionId: Int = R.id.action_web_to_shopPager

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionWebToShopPagerDuplicate) {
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
        // Mixes the title hash times 31 with trackingScreen through StringUtils.combineHash, then
        // adds 1 when the map flag is set or 0 when it is not.
        val result = StringUtils.combineHash(trackingScreen, title.hashCode() * 31, 31)
        return result + if (needsOpenMapFirst) 1 else 0
    }

    override fun toString(): String =
        "ActionWebToShopPager(title=$title, trackingScreen=$trackingScreen, needsOpenMapFirst=$needsOpenMapFirst)"
}
