package app.shopify.webview

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import java.net.URL

internal class AccountReloadAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // The current load is stopped before the account page is requested.
        fragment.binding.webView.stopLoading()
        val targetUrl = fragment.urlResolver.baseUrl() + "/account"
        // Parsing throws on a malformed absolute address; the path itself is not used.
        if (targetUrl.startsWith("http://") || targetUrl.startsWith("https://")) {
            URL(targetUrl).path
        }
        fragment.binding.webView.loadUrl(targetUrl)
    }
}
