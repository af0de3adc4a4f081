/*
 * Calls the fragment's logoutAndOpenLogin, passing the promote-login dialog title and message
 * strings.
 */
package app.shopify.webview

import com.meltenex.app.R
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

class PromoteLoginAction(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // If the fragment has no context, the safe calls pass null for both title and message.
        fragment.logoutAndOpenLogin(
            title = fragment.context?.getString(R.string.dialog_title_promote_login),
            message = fragment.context?.getString(R.string.dialog_message_promote_login)
        )
    }
}
