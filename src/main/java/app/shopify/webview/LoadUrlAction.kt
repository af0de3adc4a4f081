/*
 * Passes a given URL to the fragment's setupWebView for the session web view, with a
 * SessionLoadedCallback bound to the same fragment.
 */
package app.shopify.webview

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LoadUrlAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        fragment.setupWebView(fragment.binding.sessionWebView, url, SessionLoadedCallback(fragment))
    }
}
