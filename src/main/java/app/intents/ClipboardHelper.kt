package app.intents

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.stamps.openUrl
import logging.ErrorLogger
import java.net.URISyntaxException

/**
 * Hands text to the clipboard and "intent:" links to the app they name.
 */
class ClipboardHelper(private val context: Context) {

    fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Starts the activity an "intent:" URL describes. When no app takes it, the link's
     * browser_fallback_url is opened instead, if it has one.
     */
    fun handleIntentUrl(url: String) {
        val intent = try {
            // Like a browser, a web page may only open apps that accept browsable links, never a
            // component of its choosing.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
        } catch (e: URISyntaxException) {
            ErrorLogger.logException(e)
            return
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.logException(e)
            intent.getStringExtra("browser_fallback_url")?.let { context.openUrl(Uri.parse(it)) }
        }
    }
}
