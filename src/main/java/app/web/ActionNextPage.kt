package app.web

import android.os.Bundle
import androidx.compose.ui.platform.v3_2
import com.meltenex.app.R
import navigation.ActionDestination

/**
 * Action to the next page. trackingScreen never varies, so equals and hashCode in effect depend on
 * url alone.
 */
class ActionNextPage(
    val url: String,
) : ActionDestination {
    val trackingScreen = "WEB"

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", this@ActionNextPage.url)
            putString("tracking_screen", this@ActionNextPage.trackingScreen)
        }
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
        // url is weighted by 31, so the two strings do not contribute symmetrically. Overflow
        // wraps silently, which is harmless for a hash.
        return trackingScreen.hashCode() + url.hashCode() * 31
    }

    override fun toString(): String =
        v3_2.a(StringBuilder("ActionNextPage(url=").append(url).append(", trackingScreen="), trackingScreen, ")")
}
