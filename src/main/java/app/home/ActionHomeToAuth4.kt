/*
 * Navigation directions to the auth destination; each read of arguments builds a new Bundle
 * holding trackingScreen under the tracking_screen key.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToAuth(
    val trackingScreen: String = "会員登録／ログイン"
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_auth
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("tracking_screen", trackingScreen)
        }
}
