/*
 * Decides where each http or https link goes. Template CMS links stay in the WebView or go to
 * onLinkClicked. PDFs and external-browser links open outside through openUrl, and custom-tab
 * links open in a custom tab. All other web links go to onUrlChanged. Other schemes use the base
 * handling; since the base gets null headers, it never loads URLs itself there. Main-frame 401 and
 * 403 responses go to onHttpErrorResponse.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import app.intents.ClipboardHelper
import app.stamps.buildHeaders
import app.stamps.openUrl
import app.ui.util.isPdf
import app.ui.util.isTemplateCms
import app.ui.util.opensInCustomTab
import app.ui.util.opensInExternalBrowser

class ExternalUrlWebViewClient(context: Context) : BaseWebViewClient(null, ClipboardHelper(context)) {

    var onLinkClicked: ((WebView, String) -> Unit)? = null
    var onUrlChanged: ((WebView?, String) -> Unit)? = null
    var onHttpErrorResponse: ((WebView?, String, WebResourceResponse) -> Unit)? = null

    override fun handleUrl(view: WebView?, uri: Uri?): Boolean {
        // A null uri becomes an empty string, which matches neither prefix, so it goes to the base
        // handling, which returns false.
        val urlString = uri?.toString() ?: ""
        when {
            urlString.startsWith("http:") || urlString.startsWith("https:") -> {
                if (uri != null && uri.isTemplateCms) {
                    // A hit-test type other than UNKNOWN_TYPE means the last touch landed on a
                    // page element. Otherwise, the URL loads in place with headers from
                    // buildHeaders.
                    if (view != null && view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                        onLinkClicked?.invoke(view, urlString)
                    } else {
                        view?.loadUrl(urlString, view.buildHeaders())
                    }
                } else if (uri != null && uri.isPdf) {
                    view?.context?.run { openUrl(uri) }
                } else if (uri != null && uri.opensInExternalBrowser) {
                    view?.context?.run { openUrl(uri) }
                } else if (uri != null && uri.opensInCustomTab) {
                    // Opens the link in a custom tab with instant apps enabled.
                    view?.context?.run {
                        val intent = Intent(Intent.ACTION_VIEW)
                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val bundle = Bundle()
                            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                            intent.putExtras(bundle)
                        }
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        intent.putExtras(Bundle())
                        intent.data = uri
                        ContextCompat.startActivity(this, intent, null)
                    }
                } else {
                    // Other web links aren't loaded here; the owner decides what to do through
                    // onUrlChanged.
                    onUrlChanged?.invoke(view, urlString)
                }
                // Every http or https URL is reported as handled, whichever branch ran, so the
                // WebView never loads it on its own.
                return true
            }
            else -> return super.handleUrl(view, uri)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        if (request?.isForMainFrame == true) {
            // Only 401 and 403 are reported; a main-frame 404 or 500, for example, is ignored
            // here.
            response?.takeIf { response.statusCode == 401 || response.statusCode == 403 }?.let {
                onHttpErrorResponse?.invoke(view, request.url.toString(), it)
            }
        }
    }
}
