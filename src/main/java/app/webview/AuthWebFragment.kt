/*
 * Web fragment for authenticated pages. It attaches two JavaScript bridges and sends headers from
 * buildHeaders with its loads. Navigations, 401/403 responses and page titles reach subclasses
 * through abstract callbacks. Each client callback is dropped once the fragment has no activity or
 * has been detached.
 */
package app.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import logging.ErrorLogger
import app.stamps.buildHeaders

abstract class AuthWebFragment : BaseWebFragment() {

    abstract fun onAppTitleSet(title: String)

    abstract fun onPageStarted(url: String)

    abstract fun onLinkClicked(url: String)

    abstract fun onHttpError(response: WebResourceResponse)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The names given here are the global objects that page scripts call: stampsAndroid for
        // the token and title, Android for the clipboard.
        this.webView?.addJavascriptInterface(AuthJsBridge(AuthRedirectHandler(this)), "stampsAndroid")
        this.webView?.addJavascriptInterface(ClipboardJsBridge(ClipboardCallback(this)), "Android")
    }

    final override fun getHeaders(): Map<String, String>? {
        // Logs only the header names, never their values.
        return webView?.buildHeaders().apply { ErrorLogger.log("Setup web auth headers: ${this?.keys}") }
    }

    override fun createClient(): BaseWebViewClient {
        return ExternalUrlWebViewClient(requireContext()).apply {
            // This guard, repeated in the two listeners below, skips events that arrive after the
            // fragment lost its activity or was detached.
            onLinkClicked = { _, url ->
                if (activity != null && !isDetached) {
                    this@AuthWebFragment.onLinkClicked(url)
                }
            }
            onUrlChanged = { _, url ->
                if (activity != null && !isDetached) {
                    this@AuthWebFragment.onPageStarted(url)
                }
            }
            onHttpErrorResponse = { _, _, response ->
                if (activity != null && !isDetached) {
                    this@AuthWebFragment.onHttpError(response)
                }
            }
        }
    }

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (view != null) {
            // Runs the page's getTitle() script after each load that finished without error;
            // TitleResultCallback receives the script's result.
            view.evaluateJavascript("getTitle()", TitleResultCallback(this, view))
        }
    }
}
