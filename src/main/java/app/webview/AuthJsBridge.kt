/*
 * Exposes two methods to page JavaScript. One returns the stored token as a Bearer header value;
 * the other passes a page title to the callback on the main thread.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.briralix.core.Briralix

class AuthJsBridge(private val callback: ((String) -> Unit)) {

    @Suppress("unused")
    @JavascriptInterface
    fun getAccessToken(): String {
        // Returns an empty string, not null, when no token is stored.
        return Briralix.getAuthRepository().token?.run { "Bearer $this" } ?: ""
    }

    @Suppress("unused")
    @JavascriptInterface
    fun setAppTitle(title: String) {
        // JavaScript interface methods run on a WebView background thread, so the callback is
        // posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            callback.invoke(title)
        }
    }
}
