package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * Unlike the other actions, trackingScreen has no default, so callers must always supply it.
 */
data class ActionOthersToPrireLio(
        val title: String,
        val trackingScreen: String
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_others_to_prireLio

    /**
     * Converts the arguments into a [Bundle] to be passed to the associated
     * destination/action.
     *
     * @return a Bundle containing both any default argument values and the
     * arguments passed to the Args class.
     */
    override val arguments: Bundle get() {
        // Same bundle keys as the other Others actions.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
