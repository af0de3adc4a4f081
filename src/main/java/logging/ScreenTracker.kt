package logging

import android.os.Bundle

/**
 * Screen tracking: each screen the user opens is recorded as a log line of [ErrorLogger] (so it
 * also reaches the crash reports). Navigation destinations name their screen in the
 * "tracking_screen" argument; [update] is given the arguments of each new destination.
 */
object ScreenTracker {

    /** Arguments of the current destination, or null after [clear]. */
    var arguments: Bundle? = null
        private set

    fun trackScreen(screenName: String) = ErrorLogger.log("Screen: $screenName")

    fun update(arguments: Bundle) {
        this.arguments = arguments
        arguments.getString("tracking_screen")?.let { trackScreen(it) }
    }

    fun clear() {
        arguments = null
    }
}
