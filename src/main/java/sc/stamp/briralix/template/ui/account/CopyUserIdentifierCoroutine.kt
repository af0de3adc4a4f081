/*
 * Copies a user identifier to the system clipboard as plain text, then shows a short snackbar
 * confirming the copy.
 */
package sc.stamp.briralix.template.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarDuration
import androidx.core.content.ContextCompat
import com.meltenex.app.R

suspend fun AccountFragment.copyUserIdentifier(userIdentifier: String, hostState: SnackbarHostState, localContext: Context) {
    // If the fragment has no context or the clipboard service is missing, nothing is copied, but
    // the snackbar is still shown.
    context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
        ?.setPrimaryClip(ClipData.newPlainText("", userIdentifier))
    hostState
        .apply {
            // showSnackbar suspends until the snackbar is dismissed, so the calling coroutine
            // waits here.
            showSnackbar(localContext.getString(R.string.message_copy_user_identifier), null, SnackbarDuration.Short)
        }
}
