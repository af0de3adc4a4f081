package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * Hand-written equals, hashCode and toString over title and trackingScreen. Keep all three in step
 * when adding a field.
 */
internal class ActionOthersToAuth(
    val title: String,
    val trackingScreen: String = "\u4f1a\u54e1\u767b\u9332\uff0f\u30ed\u30b0\u30a4\u30f3"
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_others_to_auth

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOthersToAuth) return false
        
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // With the 31-multiplier combine, equal instances always hash alike.
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionOthersToAuth(title=$title, trackingScreen=$trackingScreen)"
    }

    /**
     * Converts the arguments into a [Bundle] to be passed to the associated
     * destination/action.
     *
     * @return a Bundle containing both any default argument values and the
     * arguments passed to the Args class.
     */
    override val arguments: Bundle get() {
        // tracking_screen is always written, defaulted or not.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
