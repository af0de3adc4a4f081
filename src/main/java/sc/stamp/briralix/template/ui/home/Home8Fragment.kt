/*
 * Shows a home screen as a pull-to-refresh grid list bound to the shared HomeViewModel, and turns
 * each link or request hook inherited from BaseHomeFragment into a Navigation action. onCreateView
 * inflates the binding first. onViewCreated then builds a 12-column Groupie grid that adds margins
 * only around product placeholder items, and only after that starts observing the view model.
 * Every navigation override calls findNavController(), so it must only run while the fragment is
 * attached to a NavHost.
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
import app.home.ActionHomeToAuth22 as ActionHome8ToAuth
import app.home.ActionHomeToVeldeNorWeb2 as ActionHome8ToEcWeb
import app.home.ActionHomeToOutsideWeb22 as ActionHome8ToInAppBrowser
import app.home.HomeToShopsAction as ActionHome8ToShop
import app.home.ActionHomeToShopifyWeb22 as ActionHome8ToShopifyWeb
import app.home.ActionHomeToWeb22 as ActionHome8ToWeb
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.home.ItemSectionWithOptions
import app.ui.binding.RefreshableListBinding
import com.meltenex.app.R
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme
import items.EcProductItem
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import kotlin.math.roundToInt

class Home8Fragment : BaseHomeFragment() {

    /**
     * Created lazily through the factory from createViewModelFactory and scoped to this fragment.
     */
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }

    /**
     * Assigned in onCreateView, so onViewCreated and later code can use it, but any earlier access
     * throws.
     */
    private lateinit var binding: RefreshableListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RefreshableListBinding.inflate(layoutInflater, container, false).apply {
            // The view model is passed as the binding's link opener. Setting viewLifecycleOwner
            // makes bound observers stop when the view is destroyed, not when the fragment is.
            setLinkOpener(this@Home8Fragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        // 12-column grid; the adapter decides how many columns each item spans.
        val adapter = GroupAdapter<GroupieViewHolder>()
        // Set before the GridLayoutManager below reads adapter.spanCount, so the layout manager
        // and the adapter agree on 12 columns.
        adapter.spanCount = 12

        binding.recyclerView.apply {
            this.adapter = adapter
            // Density turns the 16 dp margin into pixels: at density 2.75, 16 × 2.75 = 44 px.
            context.resources.displayMetrics.density.let { density ->
                layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
                    // Lets each Groupie item report its own span out of 12.
                    spanSizeLookup = adapter.spanSizeLookup
                }
                // Only items whose view type is EcProductItem.PLACEHOLDER get the margin.
                // numSpanCount repeats the grid's 12 columns.
                addItemDecoration(
                    ItemSectionWithOptions(
                        decorateItemViewType = arrayOf(EcProductItem.PLACEHOLDER),
                        marginPx = (density * 16).roundToInt(),
                        numSpanCount = 12,
                    )
                )
            }
        }

        // Runs last, once the RecyclerView has its adapter, layout manager and decoration.
        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request leads to the auth destination rather than reloading the list here.
        findNavController().navigate(ActionHome8ToAuth())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // Passes the link's url and title, with a fixed section label as the third argument.
        findNavController().navigate(ActionHome8ToWeb(brandLink.url, brandLink.title, "ブランド"))
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(ActionHome8ToInAppBrowser(url))
    }

    override fun onLogoutRequested() {
        findNavController().navigate(ActionHome8ToShop(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        // Internal links open in the Shopify web view in SHOPPING mode.
        findNavController().navigate(
            ActionHome8ToShopifyWeb(
                url,
                shopifyWebViewMode = WebViewMode.SHOPPING,
            )
        )
    }

    override fun openExternalLink(url: String) {
        // External links go to a separate web destination that takes only the url.
        findNavController().navigate(ActionHome8ToEcWeb(url))
    }

    override fun openWebPage(url: String) {
        // Generic pages reuse the brand-link web action with no title and the fixed label "WEB".
        findNavController().navigate(
            ActionHome8ToWeb(
                url,
                null,
                "WEB",
            )
        )
    }
}
