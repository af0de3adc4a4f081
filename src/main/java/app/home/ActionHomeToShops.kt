/*
 * Carries a shop list title and a tracking label; a() writes both into a new Bundle under "title"
 * and "tracking_screen", and b() returns the shops action id.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

data class ActionHomeToShops(
    val title: String,
    val trackingScreen: String = "店舗"
) : d4.x_2 {

    val actionId: Int = R.id.action_home_to_shops
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("title", title)
        result.putString("tracking_screen", trackingScreen)
        return result
    }

    override fun b(): Int = actionId

}
