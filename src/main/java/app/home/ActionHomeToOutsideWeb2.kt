/*
 * Carries an outside web URL and a tracking label. a() writes both into a new Bundle under "url"
 * and "tracking_screen", and b() returns the outside-web action id.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToOutsideWeb2(
    val url: String,
    val trackingScreen: String = "外部WEB"
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_outsideWeb
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

    override fun toString(): String = "ActionHomeToOutsideWeb(url=$url, trackingScreen=$trackingScreen)"

}
