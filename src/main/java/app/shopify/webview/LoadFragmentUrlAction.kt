/*
 * Loads the view model's redirect URL into the fragment's main web view, and does nothing when no
 * redirect URL is set.
 */
package app.shopify.webview

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LoadFragmentUrlAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val targetUrl = fragment.viewModel.redirectUrl ?: return
        fragment.binding.webView.loadUrl(targetUrl)
    }
}
