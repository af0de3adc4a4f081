/*
 * Opens SocialPlusProfileRegisterActivity through the fragment's linkStampsResultLauncher. It
 * passes the social plus user id stored in redirectPath and an initial email taken from
 * errorMessage.
 */
package app.shopify.webview

import android.content.Intent
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterActivity

internal class SocialPlusRegisterLauncher(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Returns without launching when the fragment is detached or no social plus id has been
        // stored.
        val activity = fragment.activity ?: return
        val socialPlusIdentifier = fragment.viewModel.redirectPath.value ?: return
        // This value may be null, in which case the extra is put as null.
        val initialEmail = fragment.viewModel.errorMessage.value
        val intent = Intent(
            activity,
            SocialPlusProfileRegisterActivity::class.java
        )
        intent.putExtra(
            "sc.stamp.briralix.template.social_plus_identifier",
            socialPlusIdentifier
        )
        intent.putExtra(
            "sc.stamp.briralix.template.social_plus_initial_email",
            initialEmail
        )
        fragment.linkStampsResultLauncher.launch(intent)
    }
}
