/*
 * Builds a multipass login address from the store base URL and the token held in the view model's
 * statusText. It then sets up the session web view on that address with a MultipassResultHandler.
 */
package app.shopify.webview

import java.net.URL
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class MultipassLoginAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // Without a token, the action returns before either web view is touched.
        val multipassToken = fragment.viewModel.statusText.value ?: return

        val sessionWebView = fragment.binding.sessionWebView
        // For example, a base of B and a token of T give B/account/login/multipass/T.
        val url = fragment.urlResolver.baseUrl() + "/account/login/multipass/$multipassToken"
        // Parsing throws on a malformed absolute address; the path itself is not used.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            URL(url).path
        }
        fragment.setupWebView(
            sessionWebView,
            url,
            MultipassResultHandler(fragment),
        )
    }
}
