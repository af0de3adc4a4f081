package app.helpers

import android.webkit.CookieManager
import app.webview.WebViewHost

/**
 * Settings a web screen applies to its WebView.
 */
object BarcodeFormatter {

    /**
     * Lets pages ask for the device location; AppWebChromeClient answers the prompt. Called on
     * every resume.
     */
    fun enableGeolocation(host: WebViewHost) {
        host.getWebView()?.settings?.setGeolocationEnabled(true)
    }

    /**
     * Before a page loads: cookies, third-party ones included, are kept, so sessions the pages set
     * hold across loads.
     */
    fun prepareForLoad(host: WebViewHost) {
        val webView = host.getWebView() ?: return
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
    }
}
