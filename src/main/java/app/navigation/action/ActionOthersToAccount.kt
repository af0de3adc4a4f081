package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * Plain class with hand-written equals, hashCode and toString over both fields, giving the same
 * results a data class would.
 */
internal class ActionOthersToAccount(
    val title: String,
    val trackingScreen: String = "\u30a2\u30ab\u30a6\u30f3\u30c8\u60c5\u5831"
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_others_to_account

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOthersToAccount) return false
        
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Standard 31-multiplier combine: equal title and trackingScreen always give equal hashes.
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionOthersToAccount(title=$title, trackingScreen=$trackingScreen)"
    }

    /**
     * Converts the arguments into a [Bundle] to be passed to the associated
     * destination/action.
     *
     * @return a Bundle containing both any default argument values and the
     * arguments passed to the Args class.
     */
    override val arguments: Bundle get() {
        // Writes title and tracking_screen even when trackingScreen is the default.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
