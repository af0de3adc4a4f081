/*
 * Sets up an outside-page web screen: it turns off built-in zoom, hands the parent a network-error
 * view whose button reloads, and adds a URL interceptor to the parent's client. The interceptor
 * acts only when the view's hit test result has a known type. It then consumes the load and routes
 * it in app, to the PDF viewer, or to a custom tab.
 */
package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import app.ui.binding.ReloadBinding
import app.ui.util.isPdf
import app.ui.util.openCustomTab
import app.ui.util.openPdf
import app.webview.BaseWebViewClient
import com.meltenex.app.R
import java.util.regex.Pattern

/**
 * A web screen for pages outside the app platform: links the user taps leave the page, to a custom
 * tab or the PDF viewer, except shopforce.jp pages, which open in the app.
 */
abstract class OutsideBaseWebFragment : app.webview.BaseWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.settings?.builtInZoomControls = false

        val inflater = LayoutInflater.from(requireContext())
        val errorBinding = ReloadBinding.inflate(inflater)
        errorBinding.setText(getString(R.string.briralix_error_network))
        errorBinding.button.setOnClickListener {
            reload()
        }
        showErrorView(errorBinding.root)
    }

    abstract fun openInApp(url: String)

    override fun createClient(): BaseWebViewClient {
        val client = super.createClient()

        client.urlInterceptor = { view, uri ->
            val interceptor = view != null && view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE
            if (interceptor) {
                when {
                    // Checked before the PDF test, so a PDF on a host ending in shopforce.jp still
                    // opens in the app. A missing host is tested as "", which does not match.
                    Pattern.compile(".*shopforce.jp").matcher(uri.host ?: "").matches() ->
                        openInApp(uri.toString())
                    uri.isPdf -> requireContext().openPdf(uri, null)
                    else -> requireContext().openCustomTab(uri, null)
                }
            }
            interceptor
        }
        return client
    }

    override fun useWideViewport() = true
}
