/*
 * Describes the navigation from home to the shops destination and puts the given title and a fixed
 * tracking screen name into the argument Bundle.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

data class ActionHomeToShops4(
    val title: String
) : NavDirections {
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
     * Only title varies here, so the generated equals, which uses only title, agrees with this
     * hash.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
