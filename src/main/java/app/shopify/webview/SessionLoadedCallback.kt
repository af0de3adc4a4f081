/*
 * Callback for the session web view. It records the web session creation time when its third
 * argument is true, and in every case loads the fragment's initial URL in the main web view.
 */
package app.shopify.webview

import app.briralix.core.Briralix
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class SessionLoadedCallback(
    private val fragment: ShopifyWebViewFragment,
) : Function3<String?, String?, Boolean?, Unit> {
    override fun invoke(first: String?, second: String?, sessionCreated: Boolean?) {
        // Null counts as false, so only an explicit true records the timestamp.
        val isAccountCreated = sessionCreated == true
        if (isAccountCreated) {
            Briralix.getAuthRepository().updateShopifyWebSessionCreatedAt()
        }
        val targetUrl = fragment.getInitialUrl()
        fragment.binding.webView.loadUrl(targetUrl)
    }
}
