/*
 * Copies page text into the system clipboard as plain text with no label. Returns true once
 * copied; returns false when the fragment has no context or the clipboard service is missing.
 */
package app.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCallback(private val host: AuthWebFragment) : (String) -> Boolean {

    override fun invoke(text: String): Boolean {
        return host.context?.run {
            (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.run {
                // true.apply runs setPrimaryClip and still returns true from invoke.
                return true.apply {
                    setPrimaryClip(ClipData.newPlainText(null, text))
                }
            }
        } ?: false
    }
}
