/*
 * Base fragment that routes the view model's one-shot events to screen actions. observeViewModel
 * subscribes each event stream to the viewLifecycleOwner. Some handlers act directly through
 * context helpers, the clipboard or an ACTION_VIEW intent. Others call the abstract hooks and open
 * methods that subclasses implement. Subclasses must supply viewModel and must call
 * observeViewModel only while a view exists.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.shopify.webview.AuthMode
import app.intents.ClipboardHelper
import timber.log.Timber
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.ui.account.AuthActivity
import app.ui.util.isShopifyUri
import app.ui.util.isVeldeNorUri
import app.ui.util.observeEvent
import app.ui.util.openCustomTabUrl
import app.ui.util.openExternalUrlString
import app.ui.util.openPdfUrl
import app.ui.util.showErrorMessage

abstract class BaseHomeFragment : Fragment() {

    /**
     * Read by observeViewModel, so it must be ready before that call.
     */
    abstract val viewModel: HomeViewModel
    abstract fun onLogoutRequested()
    abstract fun onRefreshRequested()
    abstract fun onBrandLinkClicked(link: OriginalHomeMeta.BrandGroup.Link)

    /**
     * viewLifecycleOwner throws when the fragment has no view, so call this between onCreateView
     * and onDestroyView. Observers are removed when the view is destroyed.
     */
    fun observeViewModel() {
        // Events with a null error are dropped. The second argument passed to showErrorMessage is
        // the negation of event.empty.
        viewModel.errorMessage.observeEvent(viewLifecycleOwner) { event ->
            event.error?.let { error -> showErrorMessage(error, !event.empty) }
        }
        viewModel.openLoginRequest.observeEvent(viewLifecycleOwner) {
            onRefreshRequested()
        }
        viewModel.openAuthenticatedUrl.observeEvent(viewLifecycleOwner) {
            // The mode is always AuthMode.UNSPECIFIED. The event payload is not used.
            val mode = AuthMode.UNSPECIFIED
            AuthActivity.Launcher.start(requireActivity(), mode)
        }
        viewModel.openNativePage.observeEvent(viewLifecycleOwner) {
            onLogoutRequested()
        }
        viewModel.openShopifyUrl.observeEvent(viewLifecycleOwner) { url ->
            openWebPage(url)
        }
        viewModel.openExternalUrl.observeEvent(viewLifecycleOwner) { url ->
            openInAppPage(url)
        }
        viewModel.openTelUrl.observeEvent(viewLifecycleOwner) { url ->
            requireContext().openExternalUrlString(url, null)
        }
        viewModel.openMailUrl.observeEvent(viewLifecycleOwner) { url ->
            requireContext().openCustomTabUrl(url, null)
        }
        viewModel.openIntentUrl.observeEvent(viewLifecycleOwner) { url ->
            requireContext().openPdfUrl(url, null)
        }
        viewModel.openVeldeNorUrl.observeEvent(viewLifecycleOwner) { url ->
            val uri = Uri.parse(url)
            // The Shopify check runs first, so a URI that passes both checks goes to
            // openInternalLink. A URI that passes neither falls through, and nothing happens.
            when {
                uri.isShopifyUri() -> openInternalLink(url)
                uri.isVeldeNorUri() -> openExternalLink(url)
            }
        }
        viewModel.openSpecialUrl.observeEvent(viewLifecycleOwner) { url ->
            openExternalLink(url)
        }
        viewModel.openAppLinkUrl.observeEvent(viewLifecycleOwner) { appLink ->
            onBrandLinkClicked(appLink)
        }
        // This event copies the url to the clipboard through ClipboardHelper. It does not
        // navigate.
        viewModel.openUrl.observeEvent(viewLifecycleOwner) { url ->
            ClipboardHelper(requireContext()).copy(url)
        }
        viewModel.openBrowserUrl.observeEvent(viewLifecycleOwner) { url ->
            val context = requireContext()
            // With no app able to handle ACTION_VIEW, startActivity throws. The exception is
            // passed to Timber.e instead of crashing.
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Called by the observers above, and implemented by each subclass to open the link its own
     * way.
     */
    abstract fun openInternalLink(url: String)
    abstract fun openWebPage(url: String)
    abstract fun openExternalLink(url: String)
    abstract fun openInAppPage(url: String)
}
