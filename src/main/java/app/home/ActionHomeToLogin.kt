/*
 * Returns the same action id as the auth action and fills a() with the same tracking key, whose
 * label has the same default.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToLogin(
    val trackingScreen: String = "会員登録／ログイン"
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_auth
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"

}
