/*
 * Routes the account entry screen's actions either to a separate AuthActivity or, through the
 * navigation graph, to registration, login, privacy-policy and terms screens. The
 * modalNavigateMode nav argument picks the path first. After that, the template app meta
 * repository's flags decide, checked in order: Shopify, then VeldeNor, then the plain account
 * screens. Each overridden hook starts one flow: initViews registration, initListeners login,
 * loadData and observeState the two privacy policies, and releaseResources the terms. The link
 * hooks all funnel into openLink, which picks the web destination from the URL itself.
 */
package sc.stamp.briralix.template.ui.account

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.briralix.core.Briralix
import app.shopify.webview.ActionAuthToCreateAccount
import app.shopify.webview.ActionAuthToCreateEcAccount
import app.shopify.webview.ActionAuthToLogin
import app.shopify.webview.ActionAuthToLoginVeldeNorAccount
import app.shopify.webview.ActionAuthToOutsideWeb
import app.shopify.webview.ActionAuthToShopifyWebView
import app.shopify.webview.ActionAuthToVeldeNorWebView
import app.shopify.webview.ActionAuthToWeb
import app.shopify.webview.AuthFragmentArgs
import app.shopify.webview.AuthMode
import app.shopify.webview.BaseComposeFragment
import app.stamps.ValidatedUrl
import app.ui.util.isTemplateCms
import app.ui.util.isVeldeNorUri
import com.meltenex.app.R
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.web.WebActivity
import java.net.URL

class AuthFragment : BaseComposeFragment() {

    /**
     * Generated arguments for this destination, read lazily on first access; modalNavigateMode
     * decides in every entry point whether to leave the navigation graph for a new activity.
     */
    private val navArgs: AuthFragmentArgs by navArgs()

    /**
     * Starts account creation: either a modal AuthActivity in CREATE mode, or a navigation action
     * chosen by which shop backend is enabled.
     */
    override fun initViews() {
        if (navArgs.modalNavigateMode) {
            AuthActivity.Launcher.start(requireActivity(), AuthMode.CREATE)
        } else {
            // Branch order sets precedence: if isShopifyEnabled and isVeldeNorEnabled are both
            // true, the Shopify flow wins.
            if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                // The custom domain wins over the shop domain; with neither set this throws, so a
                // Shopify-enabled configuration must supply one of them.
                val domain: String =
                    Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain ?: Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                        .shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
                val url = "${ValidatedUrl("https://${domain}")}/account/register"
                // Throws MalformedURLException for an invalid http(s) URL
                url.takeIf { it.startsWith("http://") or it.startsWith("https://") }?.let { URL(it).path }
                val action =
                    ActionAuthToShopifyWebView(url, WebViewMode.REGISTRATION, "会員登録")
                findNavController().navigate(action)
            } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                findNavController().navigate(
                    ActionAuthToCreateEcAccount(getString(R.string.title_create_account))
                )
            } else {
                findNavController().navigate(ActionAuthToCreateAccount(getString(R.string.title_create_account)))
            }
        }
    }

    /**
     * Login counterpart of initViews, with the same precedence and domain fallback, ending at
     * /account/login with the LOGIN modes.
     */
    override fun initListeners() {
        if (navArgs.modalNavigateMode) {
            AuthActivity.Launcher.start(requireActivity(), AuthMode.LOGIN)
        } else {
            if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                val domain: String =
                    Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain ?: Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                        .shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
                val url = "${ValidatedUrl("https://${domain}")}/account/login"
                // Throws MalformedURLException for an invalid http(s) URL
                url.takeIf { it.startsWith("http://") or it.startsWith("https://") }?.let { URL(it).path }
                val action =
                    ActionAuthToShopifyWebView(url, WebViewMode.LOGIN, "ログイン")
                findNavController().navigate(action)
            } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                findNavController().navigate(ActionAuthToLoginVeldeNorAccount(getString(R.string.title_login)))
            } else {
                findNavController().navigate(ActionAuthToLogin(getString(R.string.title_login)))
            }
        }
    }

    /**
     * Title is read first, then the elvis return exits before openLink when privacyPolicyUrl is
     * null, so nothing opens.
     */
    override fun loadData() {
        openLink(
            title = getString(R.string.title_privacy_policy),
            url = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().privacyPolicyUrl ?: return,
            trackingScreen = "プライバシーポリシー",
        )
    }

    override fun observeState() {
        val title = getString(R.string.title_stores_privacy_policy)
        val domain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorRootShopDomain ?: return
        val url = "${ValidatedUrl("https://${domain}")}/ec/privacy_policy"
        // Throws MalformedURLException for an invalid http(s) URL
        url.takeIf { it.startsWith("http://") or it.startsWith("https://") }?.let { URL(it).path }
        openLink(
            url = url,
            title = title,
            trackingScreen = "STORESのプライバシーポリシー",
        )
    }

    /**
     * Opens the terms page, skipped entirely when termsUrl is null.
     */
    override fun releaseResources() {
        openLink(
            title = getString(R.string.title_terms),
            url = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().termsUrl ?: return,
            trackingScreen = "利用規約",
        )
    }

    /**
     * In modal mode every URL goes to WebActivity whatever its kind. Otherwise the checks run in
     * order, so a URL that is both template CMS and VeldeNor goes to the in-app Web destination,
     * and anything matching neither uses the outside-web action.
     */
    fun openLink(url: String, title: String, trackingScreen: String) {
        if (navArgs.modalNavigateMode) {
            WebActivity.IntentFactory.start(requireActivity(), title, url, trackingScreen)
        } else {
            val action = if (url.toUri().isTemplateCms) {
                ActionAuthToWeb(title, url, trackingScreen)
            } else if (url.toUri().isVeldeNorUri()) {
                ActionAuthToVeldeNorWebView(url, trackingScreen)
            } else {
                ActionAuthToOutsideWeb(title, url, trackingScreen)
            }
            findNavController().navigate(action)
        }
    }
}
