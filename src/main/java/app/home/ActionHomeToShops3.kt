/*
 * Navigation directions to the shops destination; each read of arguments builds a new Bundle with
 * title and tracking_screen strings.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToShops(
    val title: String,
    val trackingScreen: String = "店舗"
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_shops
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("title", title)
            it.putString("tracking_screen", trackingScreen)
        }
}
