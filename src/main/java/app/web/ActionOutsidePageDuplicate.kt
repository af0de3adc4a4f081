/*
 * Mirrors ActionOutsidePage for the outside-page action id but implements ActionDestination,
 * handing over its URL and tracking label through toBundle(). equals and hashCode compare by
 * value.
 */
package app.web

import android.os.Bundle
import androidx.compose.ui.platform.v3_2
import com.meltenex.app.R
import navigation.ActionDestination

class ActionOutsidePageDuplicate(
    val url: String,
) : ActionDestination {
    val trackingScreen = "外部WEB"

    /**
     * Builds a new Bundle on each call using the keys "url" and "tracking_screen", the same keys
     * ActionOutsidePage puts into its arguments.
     */
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", this@ActionOutsidePageDuplicate.url)
            putString("tracking_screen", this@ActionOutsidePageDuplicate.trackingScreen)
        }
    }

    override val actionId: Int = R.id.action_outsidePage

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another ActionOutsidePageDuplicate can be equal; an ActionOutsidePage with the same
        // URL is not.
        if (other !is ActionOutsidePageDuplicate) {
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
        v3_2.a(StringBuilder("ActionOutsidePage(url=").append(url).append(", trackingScreen="), trackingScreen, ")")
}
