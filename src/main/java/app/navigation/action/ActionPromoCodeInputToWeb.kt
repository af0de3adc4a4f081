package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * Navigation action to web. trackingScreen falls back to a fixed label when the caller omits it.
 */
internal data class ActionPromoCodeInputToWeb(
    val url: String,
    val trackingScreen: String = "\u7d39\u4ecb\u30af\u30fc\u30dd\u30f3"
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_promo_code_input_to_web

    /**
     * Converts the arguments into a [Bundle] to be passed to the associated
     * destination/action.
     *
     * @return a Bundle containing both any default argument values and the
     * arguments passed to the Args class.
     */
    override val arguments: Bundle get() {
        // Writes url and tracking_screen every time, defaulted value included.
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
