/*
 * Action that calls the fragment's logoutAndOpenLogin with the promote-login title and message. If
 * the fragment has no context, both are passed as null.
 */
package app.shopify.webview

import com.meltenex.app.R
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

public class ShowPromoteLoginDialogAction(public val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val title = fragment.context?.getString(R.string.dialog_title_promote_login)
        fragment.logoutAndOpenLogin(
            title = title,
            message = fragment.context?.getString(R.string.dialog_message_promote_login_by_another_way),
        )
    }
}
