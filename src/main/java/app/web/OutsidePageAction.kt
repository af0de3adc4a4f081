/*
 * Carries a URL with the fixed tracking screen "外部WEB", and builds a Bundle with both under "url"
 * and "tracking_screen" for the action_outsidePage id.
 */
package app.web

import android.os.Bundle
import com.meltenex.app.R
import d4.x_2

class OutsidePageAction(
    val url: String,
) : x_2 {
    private val trackingScreen: String = "外部WEB"

    private val actionId: Int = R.id.action_outsidePage

    /**
     * These two keys are the ones WebFragmentArgs.fromBundle requires, so the Bundle passes its
     * checks.
     */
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
     * Since trackingScreen is the same constant in every instance, two actions are equal exactly
     * when their URLs are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OutsidePageAction) {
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
        // Built from the same two fields that equals compares, so equal actions always hash alike.
        return url.hashCode() * 31 + trackingScreen.hashCode()
    }

    override fun toString(): String {
        return "ActionOutsidePage(url=$url, trackingScreen=$trackingScreen)"
    }
}
