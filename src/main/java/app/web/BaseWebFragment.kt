package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.p0_2
import app.ui.binding.ReloadBinding
import app.ui.util.openCustomTab
import app.ui.util.openPdf
import app.webview.BaseWebViewClient
import app.webview.WebViewFragment
import com.meltenex.app.R
import java.util.regex.Pattern

abstract class BaseWebFragment : WebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.settings?.builtInZoomControls = false

        val inflater = LayoutInflater.from(requireContext())
        val errorBinding = ReloadBinding.inflate(inflater)
        errorBinding.text = getString(R.string.briralix_error_network)
        errorBinding.button.setOnClickListener {
            reload()
        }
        // The error view's button reloads the page.
        showErrorView(errorBinding.root)
    }

    abstract fun openInApp(url: String)

    override fun createClient(): BaseWebViewClient {
        val client = super.createClient()

        // Returns true only for links with a hit test result. Loads with UNKNOWN_TYPE, such as
        // script-driven ones, stay in the WebView.
        client.urlInterceptor = { view, uri ->
            // ヒットテスト結果のあるリンクのみ横取りする
            val interceptor = view != null && view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE
            if (interceptor) {
                when {
                    // The whole host must match, so subdomains also open in app. A null host
                    // becomes "" and never matches.
                    Pattern.compile(".*shopforce.jp").matcher(uri.host ?: "").matches() ->
                        openInApp(uri.toString())
                    p0_2.W(uri) -> requireContext().openPdf(uri, null)
                    else -> requireContext().openCustomTab(uri, null)
                }
            }
            interceptor
        }
        return client
    }

    override val useWideViewport = true
}
