package app.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONTokener

/**
 * Receives the value of the page's getTitle() script. A string value becomes the app title; a page
 * without the function gives null, which is ignored.
 */
class TitleResultCallback(
    private val host: AuthWebFragment,
    private val view: WebView
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        if (host.activity == null || host.isDetached || host.webView !== view) return
        // The script result comes JSON-encoded, e.g. "\"News\"" for the title News.
        val title = value?.let { JSONTokener(it).nextValue() } as? String ?: return
        host.onAppTitleSet(title)
    }
}
