/*
 * Reacts to a main-frame page that failed to load by logging its error code and URL, then hiding
 * the WebView and progress bar and showing the error view in their place.
 */
package app.webview

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.ProgressBar
import com.meltenex.app.R
import logging.ErrorLogger

/**
 * A main-frame page that failed to load: the error view takes the WebView's place.
 */
class ErrorCallback(private val host: BaseWebFragment) : (WebView, String, WebResourceError) -> Unit {

    override fun invoke(view: WebView, url: String, error: WebResourceError) {
        // Does nothing once the fragment has no activity or is detached, so a late error changes
        // no views.
        if (host.activity != null && !host.isDetached) {
            ErrorLogger.log("Web load error ${error.errorCode}: $url")
            host.webView?.visibility = View.GONE
            host.errorRoot?.visibility = View.VISIBLE
            host.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        }
    }
}
