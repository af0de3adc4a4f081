package app.ui.util

import android.content.Context
import androidx.fragment.app.Fragment
import sc.stamp.briralix.BriralixApiException
import util.getErrorMessage

/**
 * True when the API refused the request as unauthorized (401): the stored session is no longer
 * valid.
 */
fun isAuthError(error: Throwable): Boolean =
    (error as? BriralixApiException)?.errorData?.status == "401"

/**
 * Shows the error's text in a message dialog with an OK button.
 */
fun Context.showErrorMessage(error: Throwable, title: String? = null, callback: (() -> Unit)? = null) {
    showMessageDialog(title, getErrorMessage(error), callback)
}

/**
 * Shows the error's text in a message dialog when showsMessage is true; otherwise nothing is shown
 * here (the screen shows the error in its own content).
 */
fun Fragment.showErrorMessage(error: Throwable, showsMessage: Boolean) {
    if (showsMessage) {
        requireContext().showErrorMessage(error)
    }
}
