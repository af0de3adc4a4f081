/*
 * Lets page JavaScript write text to the clipboard; the callback's Boolean goes back to the script
 * as the result.
 */
package app.webview

import android.webkit.JavascriptInterface

@Suppress("unused")
class ClipboardJsBridge(private val callback: ((String) -> Boolean)) {

    @JavascriptInterface
    fun writeTextToClipboard(text: String): Boolean {
        return callback.invoke(text)
    }
}
