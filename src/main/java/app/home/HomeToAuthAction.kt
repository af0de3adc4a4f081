/*
 * Navigation directions for action_home_to_auth; each read of arguments builds a new Bundle
 * carrying trackingScreen under tracking_screen, defaulting to a fixed screen label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class HomeToAuthAction(val trackingScreen: String = "会員登録／ログイン") : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("tracking_screen", trackingScreen)

            return result
        }

    override val actionId: Int = R.id.action_home_to_auth

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
