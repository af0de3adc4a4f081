package app.navigation.action

import android.os.Bundle
import com.meltenex.app.R

/**
 * Unlike the other actions, trackingScreen has no default, so callers must always supply it.
 */
data class ActionOthersToPrireLio(
        val title: String,
        val trackingScreen: String
) : d4.x_2 {
    /** Id of the navigation action. */
    override fun b(): Int =
        R.id.action_others_to_prireLio

    /**
     * Converts the arguments into a [Bundle] to be passed to the associated
     * destination/action.
     *
     * @return a Bundle containing both any default argument values and the
     * arguments passed to the Args class.
     */
    override fun a(): Bundle {
        // Same bundle keys as the other Others actions.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
