/*
 * Describes one navigation step, from the auth screen to account creation, as a NavDirections
 * object: callers supply only title, while trackingScreen is a fixed label set at construction.
 * arguments builds a new Bundle on every read under the keys "title" and "tracking_screen", and
 * equals and hashCode both compare title and trackingScreen.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionAuthToCreateAccount(
    val title: String
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ActionAuthToCreateAccount
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }
    override fun toString(): String {
        return "ActionAuthToCreateAccount(title=$title, trackingScreen=$trackingScreen)"
    }
    val trackingScreen = "会員登録"
    override val actionId: Int = R.id.action_auth_to_createAccount
    fun b(): Int = actionId
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
