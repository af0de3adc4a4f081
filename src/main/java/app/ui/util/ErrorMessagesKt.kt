package app.ui.util

import android.content.Context
import com.meltenex.app.R
import sc.stamp.briralix.BriralixApiException
import java.io.IOException

/**
 * The text shown for an error: the API's own detail (or title), the network error text when the
 * server could not be reached, else a generic text. A null error counts as a network error.
 */
fun errorMessage(context: Context, error: Throwable?): String = when (error) {
    is BriralixApiException -> error.errorData.detail ?: error.errorData.title
        ?: context.getString(R.string.briralix_error_unexpected)
    null, is IOException -> context.getString(R.string.briralix_error_network)
    else -> context.getString(R.string.briralix_error_unexpected)
}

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
    showMessageDialog(title, errorMessage(this, error), callback)
}
