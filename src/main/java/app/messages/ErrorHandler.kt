package app.messages

import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.messages.MessagesFragment

/**
 * Shows a load failure of the messages. The list's own error view shows its message; this only
 * acts on what the list cannot show.
 */
class ErrorHandler(
    private val fragment: MessagesFragment
) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        // Errors that arrive while the fragment is not resumed are dropped.
        if (fragment.isResumed) {
            fragment.showErrorMessage(error, false)
        }
    }
}
