package app.web

import android.os.Bundle
import androidx.compose.ui.platform.v3_2
import com.meltenex.app.R
import navigation.ActionDestination

/**
 * Action to an outside page. With the tracking label fixed, two instances are equal only when
 * their urls match.
 */
class ActionOutsidePage(
    val url: String,
) : ActionDestination {
    val trackingScreen = "外部WEB"

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", this@ActionOutsidePage.url)
            putString("tracking_screen", this@ActionOutsidePage.trackingScreen)
        }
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

    override fun hashCode(): Int {
        // url.hashCode() * 31 may overflow and wrap. That is acceptable because the result is only
        // used as a hash.
        return trackingScreen.hashCode() + url.hashCode() * 31
    }

    override fun toString(): String =
        v3_2.a(StringBuilder("ActionOutsidePage(url=").append(url).append(", trackingScreen="), trackingScreen, ")")
}
