/*
 * Opens the VeldeNor password reset page. It builds an https address from the configured domain
 * plus the forgot_password path and navigates to the web destination. If no domain is configured,
 * the click does nothing.
 */
package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import app.briralix.core.Briralix
import java.net.URL
import app.shopify.webview.ActionLoginVeldeNorToVeldeNorWeb
import app.stamps.ValidatedUrl

class OpenResetPasswordReference(
    val fragment: LoginVeldeNorFragment
) : () -> Unit {
    override fun invoke() {
        val veldeNorDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorDomain
        if (veldeNorDomain != null) {
            val url = ValidatedUrl("https://" + veldeNorDomain).toString() + "/forgot_password"
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Parsed only so that a malformed address fails here
                URL(url).path
            }
            fragment.findNavController().navigate(ActionLoginVeldeNorToVeldeNorWeb(url))
        }
    }
}
