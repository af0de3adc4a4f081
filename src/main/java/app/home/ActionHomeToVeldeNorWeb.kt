/*
 * Carries a URL and a tracking label for the stores web screen; a() writes both into a new Bundle,
 * and b() returns that screen's action id.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToVeldeNorWeb(
    val url: String,
    val trackingScreen: String = "StoresWEB"
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_stores_ec_web
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

}
