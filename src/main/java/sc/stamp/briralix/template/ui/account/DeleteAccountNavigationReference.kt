/*
 * Opens the delete-account flow from the account screen. When the template app metadata reports
 * VeldeNor as enabled, it builds an https address from the VeldeNor domain plus the exit settings
 * path. It then navigates to the web deletion destination with a title and that address. Otherwise
 * it navigates to the built-in delete-account destination with the title only.
 */
package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import com.meltenex.app.R
import app.briralix.core.Briralix
import java.net.URL
import app.shopify.webview.ActionAccountToDeleteAccount
import app.shopify.webview.ActionAccountToDeleteVeldeNorAccount
import app.stamps.ValidatedUrl

class DeleteAccountNavigationReference(
    val fragment: AccountFragment
) : () -> Unit {
    override fun invoke() {
        if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
            val title = fragment.getString(R.string.title_delete_account)
            val veldeNorDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorDomain
            // If VeldeNor is enabled but no domain is set, the click does nothing.
            if (veldeNorDomain != null) {
                val url = ValidatedUrl("https://" + veldeNorDomain).toString() + "/mypage/settings/exit"
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Parsed only so that a malformed address fails here
                    URL(url).path
                }
                fragment.findNavController().navigate(ActionAccountToDeleteVeldeNorAccount(title, url))
            }
        } else {
            val title = fragment.getString(R.string.title_delete_account)
            fragment.findNavController().navigate(ActionAccountToDeleteAccount(title))
        }
    }
}
