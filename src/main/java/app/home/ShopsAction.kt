/*
 * Navigation directions from home to the shops screen, passing an optional title and a fixed
 * tracking label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ShopsAction(val title: String?) : NavDirections {
    val trackingScreen: String = "店舗"

    override val actionId: Int = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // A null title is stored as a null string under the title key rather than left
                // out.
                putString("title", title)
                putString("tracking_screen", trackingScreen)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShopsAction) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // title.hashCode() works on null through Kotlin's nullable extension and yields 0, so a
        // null title hashes to the label's hash alone.
        return title.hashCode() * 31 + trackingScreen.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
    }
}
