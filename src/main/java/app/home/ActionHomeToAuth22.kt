/*
 * Navigation directions to the auth destination, packing trackingScreen into a new Bundle under
 * tracking_screen each time arguments is read.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToAuth22(
    val trackingScreen: String = "会員登録／ログイン"
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_auth
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("tracking_screen", trackingScreen)
        }

    /**
     * The printed name leaves out the 22 suffix of the class name.
     */
    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
