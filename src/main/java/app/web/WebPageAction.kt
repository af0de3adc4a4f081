/*
 * Carries a URL with the fixed tracking screen "WEB", building a Bundle with both keys. Its id is
 * action_nextPage, the same id NextPageAction uses, but its Bundle also holds "tracking_screen".
 */
package app.web

import android.os.Bundle
import com.meltenex.app.R
import d4.x_2

class WebPageAction(
    val url: String,
) : x_2 {
    private val trackingScreen: String = "WEB"

    private val actionId: Int = R.id.action_nextPage

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int {
        return actionId
    }

    /**
     * Since trackingScreen is constant, equality depends on the URL alone. The type check means an
     * OutsidePageAction with the same URL is never equal to this action.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebPageAction) {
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
        return url.hashCode() * 31 + trackingScreen.hashCode()
    }

    override fun toString(): String {
        return "ActionNextPage(url=$url, trackingScreen=$trackingScreen)"
    }
}
