/*
 * Holds the navigation action id for the auth screen; a() returns a new Bundle holding the
 * tracking label, and b() returns that id.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToAuth(
    val trackingScreen: String = "会員登録／ログイン"
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_auth
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

}
