/*
 * Describes navigation from home to the auth destination: the arguments getter builds a new Bundle
 * on every read, carrying only trackingScreen under "tracking_screen".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToAuth2(val trackingScreen: String = "会員登録／ログイン") : NavDirections {
    override val actionId: Int = R.id.action_home_to_auth

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
