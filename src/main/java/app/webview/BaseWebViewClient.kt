/*
 * WebViewClient that routes navigations and tracks main-frame errors. shouldOverrideUrlLoading
 * sends intent: URLs to ClipboardHelper and everything else through handleUrl, which subclasses
 * may override. onPageStarted clears lastError and onReceivedError sets it for the main frame.
 * onPageFinished then calls either the finished listener or the error listener. The listeners are
 * function properties that the owner sets after construction.
 */
package app.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.CallSuper
import app.intents.ClipboardHelper

open class BaseWebViewClient(
    private val headers: Map<String, String>?,
    private val intentHandler: ClipboardHelper
) : WebViewClient() {

    /**
     * Checked first in handleUrl; returning true stops all further handling of the URL.
     */
    var urlInterceptor: ((WebView?, Uri) -> Boolean)? = null
    var pageStartedListener: ((WebView?, String?) -> Unit)? = null
    var pageFinishedListener: ((WebView, String) -> Unit)? = null
    var errorListener: ((WebView, String, WebResourceError) -> Unit)? = null

    /**
     * Main-frame error of the current load; null means no error has been seen since it started.
     */
    var lastError: WebResourceError? = null

    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        return when (request.url.scheme) {
            "intent" -> {
                intentHandler.handleIntentUrl(request.url.toString())
                true
            }
            else -> handleUrl(view, request.url)
        }
    }

    @CallSuper
    open fun handleUrl(view: WebView?, uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        if (urlInterceptor?.invoke(view, uri) == true) {
            return true
        }

        var success = when (if (uri.host == "maps.google.com") uri.host else uri.scheme) {
            "mailto" -> {
                view?.context?.run {
                    try {
                        // When no app can handle the intent, the exception is ignored and the URL
                        // still counts as handled, so the WebView doesn't load it.
                        startActivity(Intent(Intent.ACTION_SENDTO, uri))
                    } catch (exception: ActivityNotFoundException) {
                        // No application can handle this request.
                    }
                    true
                } ?: false
            }
            "tel" -> {
                view?.context?.run {
                    try {
                        startActivity(Intent(Intent.ACTION_DIAL, uri))
                    } catch (exception: ActivityNotFoundException) {
                        // No application can handle this request.
                    }
                    true
                } ?: false
            }
            "fb" -> {
                view?.context?.run {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (exception: ActivityNotFoundException) {
                        // No application can handle this request.
                    }
                    true
                } ?: false
            }
            "maps.google.com" -> {
                view?.context?.run {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    true
                } ?: false
            }
            else -> false
        }

        // When no view or context was available, success is false and the URL falls through to the
        // header check.
        if (success) {
            return success
        }

        // With headers, the client loads the URL itself so the headers go with it, and returns
        // true. Without headers, false lets the WebView load the URL normally.
        if (headers != null) {
            view?.loadUrl(uri.toString(), headers)
        } else {
            return false
        }

        return true
    }

    final override fun onPageFinished(view: WebView, url: String) {
        // Example: onPageStarted clears lastError, a main-frame failure then sets it, and this
        // call passes that error to errorListener instead of reporting success.
        if (lastError == null) {
            pageFinishedListener?.invoke(view, url)
        } else {
            errorListener?.invoke(view, url, lastError!!)
        }
    }

    @CallSuper
    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        lastError = null
        pageStartedListener?.invoke(view, url)
    }

    @CallSuper
    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Subresource errors are ignored, so a failed image doesn't switch the page to the error
        // state.
        if (request?.isForMainFrame == true) {
            lastError = error
        }
    }
}
