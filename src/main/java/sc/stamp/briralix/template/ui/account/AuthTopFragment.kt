package sc.stamp.briralix.template.ui.account

import java.net.URL
import api.ApiContextProvider
import app.shopify.webview.AuthMode
import app.shopify.webview.BaseComposeFragment
import urls.StoresUrl
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.web.WebActivity

/**
 * This always launches activities directly, like AuthFragment's modalNavigateMode path, and never
 * uses the nav graph.
 */
class AuthTopFragment : BaseComposeFragment() {

    override fun initViews() {
        AuthActivity.Launcher.start(requireActivity(), AuthMode.CREATE)
    }

    override fun initListeners() {
        AuthActivity.Launcher.start(requireActivity(), AuthMode.LOGIN)
    }

    override fun loadData() {
        // If the URL is missing, the call does nothing.
        val privacyPolicyUrl = ApiContextProvider.get().privacyPolicyUrl ?: return
        WebActivity.IntentFactory.start(
            requireActivity(),
            getString(R.string.title_privacy_policy),
            privacyPolicyUrl,
            "プライバシーポリシー",
        )
    }

    override fun observeState() {
        val domain = ApiContextProvider.get().veldeNorRootShopDomain ?: return
        // The check below discards its result. URL(...) runs only so that a malformed address
        // throws before the activity starts.
        val url = "${StoresUrl("https://${domain}")}/ec/privacy_policy"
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
        val termsUrl = ApiContextProvider.get().termsUrl ?: return
        WebActivity.IntentFactory.start(requireActivity(), getString(R.string.title_terms), termsUrl, "利用規約")
    }
}
