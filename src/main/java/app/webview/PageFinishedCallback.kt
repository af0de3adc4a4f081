/*
 * Passes a finished page to the fragment's onPageFinished, unless the fragment has lost its
 * activity or been detached.
 */
package app.webview

import android.webkit.WebView

class PageFinishedCallback(private val host: BaseWebFragment) : (WebView, String) -> Unit {

    override fun invoke(view: WebView, url: String) {
        if (host.activity != null && !host.isDetached) {
            host.onPageFinished(view, url)
        }
    }
}
