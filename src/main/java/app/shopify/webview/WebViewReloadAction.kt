/*
 * Reloads the current page in the fragment's main web view; the Unit argument is ignored.
 */
package app.shopify.webview

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class WebViewReloadAction(
    private val fragment: ShopifyWebViewFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.binding.webView.reload()
    }
}
