package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.r_2
import androidx.fragment.app.Fragment
import app.shopify.webview.AuthMode
import clipboard.ClipboardHelper
import ih.a_2
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.ui.account.AuthActivity
import util.IntentUtils
import util.isShopifyUri
import util.isStoresEcUri
import util.observeEvent

/**
 * Subclasses supply the view model and the handlers that each event is routed to.
 */
abstract class BaseHomeFragment : Fragment() {

    abstract fun getViewModel(): HomeViewModel
    abstract fun onLogoutRequested()
    abstract fun onRefreshRequested()
    abstract fun onBrandLinkClicked(link: OriginalHomeMeta.BrandGroup.Link)

    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so call this only while the view exists; the
        // owner cannot be read otherwise.
        getViewModel().errorMessage.observeEvent(viewLifecycleOwner) { event ->
            event.error?.let { error -> r_2.F(this, error, !event.isEmpty) }
        }
        getViewModel().openLoginRequest.observeEvent(viewLifecycleOwner) {
            onRefreshRequested()
        }
        getViewModel().openAuthenticatedUrl.observeEvent(viewLifecycleOwner) {
            // The event payload is ignored; the login screen always opens with UNSPECIFIED.
            val mode = AuthMode.UNSPECIFIED
            AuthActivity.Launcher.start(requireActivity(), mode)
        }
        getViewModel().openNativePage.observeEvent(viewLifecycleOwner) {
            onLogoutRequested()
        }
        getViewModel().openShopifyUrl.observeEvent(viewLifecycleOwner) { url ->
            openWebPage(url)
        }
        getViewModel().openExternalUrl.observeEvent(viewLifecycleOwner) { url ->
            openInAppPage(url)
        }
        getViewModel().openTelUrl.observeEvent(viewLifecycleOwner) { url ->
            IntentUtils.openTel(requireContext(), url, null)
        }
        getViewModel().openMailUrl.observeEvent(viewLifecycleOwner) { url ->
            IntentUtils.openMail(requireContext(), url, null)
        }
        getViewModel().openIntentUrl.observeEvent(viewLifecycleOwner) { url ->
            IntentUtils.openIntent(requireContext(), url, null)
        }
        getViewModel().openVeldeNorUrl.observeEvent(viewLifecycleOwner) { url ->
            val uri = Uri.parse(url)
            // The Shopify check runs first. A URL matching neither check is dropped.
            when {
                uri.isShopifyUri() -> openInternalLink(url)
                uri.isStoresEcUri() -> openExternalLink(url)
            }
        }
        getViewModel().openSpecialUrl.observeEvent(viewLifecycleOwner) { url ->
            openExternalLink(url)
        }
        getViewModel().openAppLinkUrl.observeEvent(viewLifecycleOwner) { appLink ->
            onBrandLinkClicked(appLink)
        }
        // This event copies the URL to the clipboard rather than opening it.
        getViewModel().openUrl.observeEvent(viewLifecycleOwner) { url ->
            ClipboardHelper(requireContext()).copy(url)
        }
        getViewModel().openBrowserUrl.observeEvent(viewLifecycleOwner) { url ->
            val context = requireContext()
            // With no app able to handle ACTION_VIEW, startActivity throws. The exception is
            // passed to a_2.a.j instead of crashing.
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                a_2.a.j(e)
            }
        }
    }

    abstract fun openInternalLink(url: String)
    abstract fun openWebPage(url: String)
    abstract fun openExternalLink(url: String)
    abstract fun openInAppPage(url: String)
}
