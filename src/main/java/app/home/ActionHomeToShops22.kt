/*
 * Describes the navigation from home to the shops destination and passes the given title and a
 * fixed tracking screen name under "title" and "tracking_screen".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToShops22(
    val title: String
): NavDirections {
    val trackingScreen: String = "店舗"

    override val actionId: Int = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)
            return result
        }

    /**
     * The hash combines title with the constant tracking name, so equal titles give equal hashes.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
