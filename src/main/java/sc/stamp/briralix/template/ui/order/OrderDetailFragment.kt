/*
 * Shows one order, passed in through navigation arguments, as a Compose screen. Its items can be
 * tapped to open their links. The order is wrapped once in a Loaded UI state and handed to the
 * shared detail content composable. A tap is sent to onOrderItemClick, which tests the item's URL
 * against a fixed sequence of link types. Depending on the match, the URL goes to a navigation
 * destination or to an external, PDF or custom-tab opener.
 */
package sc.stamp.briralix.template.ui.order

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.order.list.ActionOrderToWeb as ActionToPage
import app.order.list.ActionOrderToShopifyWebView as ActionToShopifyWebView
import app.order.list.ActionOrderToVeldeNorWebView as ActionToStore
import app.order.list.ActionOrderToOutsideWeb as ActionToWebView
import app.order.list.OrderDetailFragmentArgs
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.model.shopify.WebViewMode
import theme.AppTheme
import app.ui.util.isPdf
import app.ui.util.isShopifyUri
import app.ui.util.isTemplateCms
import app.ui.util.isVeldeNorUri as isStoreUri
import app.ui.util.openExternalUrlString
import app.ui.util.opensInCustomTab
import app.ui.util.opensInExternalBrowser
import app.ui.util.openPdfUrl
import app.ui.util.openCustomTabUrl

class OrderDetailFragment : Fragment() {
    private val viewModel: OrderDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, which fits the
        // fragment's view being recreated while the fragment lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // remember keeps this state across recompositions, so the Loaded state is built
                // from the argument order only once per composition and is not refreshed
                // afterwards.
                val uiState = remember {
                    mutableStateOf(OrderDetailView.OrderUiState.Loaded(viewModel.order))
                }
                OrderDetailView.OrderDetailContent(
                    uiState.value,
                    { orderItem -> onOrderItemClick(orderItem) },
                    Modifier.fillMaxSize()
                )
            }
        }
    }

    // Routes a tapped order item to the screen or app matching its link.
    private fun onOrderItemClick(orderItem: Order.Item) {
        // An item with no URL ignores the tap.
        val url = orderItem.url ?: return
        val uri = Uri.parse(url)
        // Branches are tested from top to bottom and the first match wins. A URL that is both a
        // CMS page and a PDF, for example, goes to the page destination.
        when {
            uri.isTemplateCms -> orderItem.url?.let {
                findNavController().navigate(ActionToPage(it))
            }
            // The same title string is passed to the PDF, external browser and custom tab openers.
            uri.isPdf -> context?.openPdfUrl(uri.toString(), "\u5546\u54c1\u8a73\u7d30")
            uri.isShopifyUri() -> orderItem.url?.let {
                findNavController().navigate(ActionToShopifyWebView(it, WebViewMode.SHOPPING))
            }
            uri.isStoreUri() -> orderItem.url?.let {
                findNavController().navigate(ActionToStore(it))
            }
            uri.opensInExternalBrowser -> context?.openExternalUrlString(uri.toString(), "\u5546\u54c1\u8a73\u7d30")
            uri.opensInCustomTab -> context?.openCustomTabUrl(uri.toString(), "\u5546\u54c1\u8a73\u7d30")
            else -> orderItem.url?.let {
                findNavController().navigate(ActionToWebView(it))
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
