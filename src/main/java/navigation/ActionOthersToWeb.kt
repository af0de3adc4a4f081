package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

/**
 * Navigation action from the "Other" list to the web page of one of its items.
 */
data class ActionOthersToWeb(
    val title: String,
    val url: String,
    val trackingScreen: String
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_others_to_web

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
