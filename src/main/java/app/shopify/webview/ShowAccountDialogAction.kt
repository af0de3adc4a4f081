package app.shopify.webview

import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Shows a failed account request (the multipass sign-in) in a message dialog; the page stays.
 */
class ShowAccountDialogAction(private val fragment: ShopifyWebViewFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.context?.showErrorMessage(error)
    }
}
