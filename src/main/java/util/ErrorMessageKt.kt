package util

import android.content.Context
import com.meltenex.app.R
import java.io.IOException
import sc.stamp.briralix.BriralixApiException

/**
 * The text shown to the user for a failed request: the server's own message for an API error, a
 * network message when the server could not be reached, else the throwable's message.
 */
fun Context.getErrorMessage(throwable: Throwable): String = when (throwable) {
    is BriralixApiException -> throwable.errorData.detail ?: throwable.errorData.title ?: ""
    is IOException -> getString(R.string.briralix_error_network)
    else -> throwable.message ?: throwable.toString()
}
