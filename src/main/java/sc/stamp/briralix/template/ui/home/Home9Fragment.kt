/*
 * Shows a home screen as a pull-to-refresh grid bound to the shared HomeViewModel, inflated from
 * RefreshListBinding, which receives the view model through setViewModel. The view is set up in a
 * fixed order: inflate and bind, build a 12-column Groupie grid whose decoration spaces only
 * product placeholders, then begin observing the view model. The remaining overrides answer
 * BaseHomeFragment hooks by picking a Navigation action and filling its arguments, which requires
 * a NavHost.
 */
package sc.stamp.briralix.template.ui.home

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ActionHomeToAuth22 as ActionHome9ToAuth
import app.home.ActionHomeToVeldeNorWeb2 as ActionHome9ToEcWeb
import app.home.ActionHomeToOutsideWeb22 as ActionHome9ToInAppBrowser
import app.home.HomeToShopsAction as ActionHome9ToShop
import app.home.ActionHomeToShopifyWeb22 as ActionHome9ToShopifyWeb
import app.home.ActionHomeToWeb22 as ActionHome9ToWeb
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.home.ItemSectionWithOptions
import app.ui.binding.RefreshListBinding
import com.meltenex.app.R
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme
import items.EcProductItem
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import kotlin.math.roundToInt

class Home9Fragment : BaseHomeFragment() {

    /**
     * Built by the factory from createViewModelFactory and owned by this fragment.
     */
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }

    /**
     * Only valid after onCreateView has assigned it.
     */
    private lateinit var binding: RefreshListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding.inflate(layoutInflater, container, false).apply {
            // Gives the layout the view model. Using viewLifecycleOwner keeps bound data from
            // updating a destroyed view.
            setViewModel(this@Home9Fragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        // 12-column grid; the adapter decides how many columns each item spans.
        val adapter = GroupAdapter<GroupieViewHolder>()
        // Must be set before GridLayoutManager is created, because its column count is read from
        // here.
        adapter.spanCount = 12

        binding.recyclerView.apply {
            this.adapter = adapter
            // Density converts the 16 dp margin: at density 3, it becomes 48 px.
            context.resources.displayMetrics.density.let { density ->
                layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
                    // Each item's column span comes from the adapter's own lookup.
                    spanSizeLookup = adapter.spanSizeLookup
                }
                // Margins apply only to EcProductItem.PLACEHOLDER view types, laid out over the
                // same 12 columns.
                addItemDecoration(
                    ItemSectionWithOptions(
                        decorateItemViewType = arrayOf(EcProductItem.PLACEHOLDER),
                        marginPx = (density * 16).roundToInt(),
                        numSpanCount = 12,
                    )
                )
            }
        }

        // Called after the list is fully configured.
        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request leads to the auth screen.
        findNavController().navigate(ActionHome9ToAuth())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // Brand links carry their url and title, plus a fixed section label.
        findNavController().navigate(ActionHome9ToWeb(brandLink.url, brandLink.title, "ブランド"))
    }

    override fun openInAppPage(url: String) {
        // In-app pages use the in-app browser action.
        findNavController().navigate(ActionHome9ToInAppBrowser(url))
    }

    override fun onLogoutRequested() {
        // The shop screen's title is read from string resources.
        findNavController().navigate(ActionHome9ToShop(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        // Internal urls load in the Shopify web view in SHOPPING mode.
        findNavController().navigate(
            ActionHome9ToShopifyWeb(
                url,
                shopifyWebViewMode = WebViewMode.SHOPPING,
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHome9ToEcWeb(url))
    }

    override fun openWebPage(url: String) {
        // Uses the same web action as brand links, with a null title and the label "WEB".
        findNavController().navigate(
            ActionHome9ToWeb(
                url,
                null,
                "WEB",
            )
        )
    }
}
