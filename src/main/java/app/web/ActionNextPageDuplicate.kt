/*
 * Carries the same URL and tracking label as ActionNextPage under the same action id. It hands its
 * arguments over through ActionDestination's toBundle() rather than NavDirections, and its
 * equality and hashing follow the same value rules.
 */
package app.web

import android.os.Bundle
import androidx.compose.ui.platform.v3_2
import com.meltenex.app.R
import navigation.ActionDestination

class ActionNextPageDuplicate(
    val url: String,
) : ActionDestination {
    val trackingScreen = "WEB"

    /**
     * Returns a fresh Bundle on each call with the same "url" and "tracking_screen" keys, so a
     * receiver can read either action type the same way.
     */
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", this@ActionNextPageDuplicate.url)
            putString("tracking_screen", this@ActionNextPageDuplicate.trackingScreen)
        }
    }

    override val actionId: Int = R.id.action_nextPage

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionNextPageDuplicate) {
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
        v3_2.a(StringBuilder("ActionNextPage(url=").append(url).append(", trackingScreen="), trackingScreen, ")")
}
