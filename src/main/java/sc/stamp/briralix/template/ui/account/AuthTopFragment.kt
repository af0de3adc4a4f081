/*
 * Offers the same entry points as AuthFragment's modal branch, but never touches the navigation
 * graph. Registration and login always start AuthActivity in CREATE or LOGIN mode, and the
 * privacy, shop privacy and terms links always open in WebActivity. Each link hook reads its URL
 * from the template app meta repository and returns without opening anything when the value is
 * null.
 */
package sc.stamp.briralix.template.ui.account

import java.net.URL
import app.briralix.core.Briralix
import app.stamps.ValidatedUrl
import app.shopify.webview.AuthMode
import app.shopify.webview.BaseComposeFragment
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.web.WebActivity

class AuthTopFragment : BaseComposeFragment() {

    override fun initViews() {
        AuthActivity.Launcher.start(requireActivity(), AuthMode.CREATE)
    }

    override fun initListeners() {
        AuthActivity.Launcher.start(requireActivity(), AuthMode.LOGIN)
    }

    override fun loadData() {
        val privacyPolicyUrl = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().privacyPolicyUrl ?: return
        WebActivity.IntentFactory.start(
            requireActivity(),
            getString(R.string.title_privacy_policy),
            privacyPolicyUrl,
            "プライバシーポリシー",
        )
    }

    override fun observeState() {
        val domain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorRootShopDomain ?: return
        // Same URL shape as AuthFragment.observeState; the title and tracking name passed to
        // WebActivity are fixed for each link.
        val url = "${ValidatedUrl("https://${domain}")}/ec/privacy_policy"
        // Throws MalformedURLException for an invalid http(s) URL
        url.takeIf { it.startsWith("http://") or it.startsWith("https://") }?.let { URL(it).path }
        WebActivity.IntentFactory.start(
            requireActivity(),
            getString(R.string.title_stores_privacy_policy),
            url,
            "STORESのプライバシーポリシー",
        )
    }

    override fun releaseResources() {
        val termsUrl = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().termsUrl ?: return
        WebActivity.IntentFactory.start(requireActivity(), getString(R.string.title_terms), termsUrl, "利用規約")
    }
}
