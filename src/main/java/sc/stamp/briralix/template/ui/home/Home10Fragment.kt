/*
 * Sets up a home screen that shows its content as a 12-column grid list and turns taps on home
 * links into navigation to other screens. onCreateView inflates and binds the layout to the shared
 * HomeViewModel. onViewCreated then sets up the grid adapter, layout manager and spacing
 * decorations, and only after that calls observeViewModel. Each link-handling override picks one
 * navigation action and passes on the URL, plus a title or mode where that screen needs one.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.meltenex.app.R

import app.ui.binding.ListPageBinding

import app.home.ActionHomeToVeldeNorWeb2 as ActionHomeToVeldeNorWeb3
import app.home.ActionHomeToWeb22 as ActionHomeToWebV2
import app.home.BaseHomeFragment
import app.home.ActionHomeToAuth22 as HomeToAuthAction
import app.home.ActionHomeToOutsideWeb22 as HomeToOutsideWebActionAlt1
import app.home.ActionHomeToShopifyWeb22 as HomeToShopifyWebActionAlt1
import app.home.HomeToShopsAction as HomeToShopsActionAlt
import app.home.HomeViewModel
import app.home.ItemSectionWithOptions

import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

import items.ArticleItem
import items.HeaderItem
import item.SpacerItem

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import util.DimensionUtils

import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode

class Home10Fragment : BaseHomeFragment() {

    /**
     * Assigned in onCreateView, so every later callback must run after it, as the fragment
     * lifecycle ensures.
     */
    lateinit var binding: ListPageBinding

    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Set before the layout is inflated and bound, so the bound view reads the header as ready
        // on its first bind.
        viewModel.isHeaderReady.value = true

        binding = ListPageBinding.inflate(layoutInflater, container, false)

        binding.setViewModel(viewModel)
        // Ties LiveData updates in the layout to the view's lifecycle, so they stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mRefresh.setAccentColorScheme()

        with(binding.mList) {

            // Each item takes its width from this span total, so an item spanning 12 fills a row
            // and one spanning 6 takes half.
            val colCount = 12

            val itemAdapter = GroupAdapter<GroupieViewHolder>().apply {
                // The grid reads its span count from the adapter, so both share this one value.
                spanCount = colCount
            }

            adapter = itemAdapter
            layoutManager = GridLayoutManager(
                context,
                itemAdapter
                    .spanCount
            ).apply {
                // Groupie's lookup asks each item how many of the 12 spans it covers.
                spanSizeLookup =
                    itemAdapter.spanSizeLookup
            }
            val bottomMargin = DimensionUtils.dpToPx(
                50f * context.resources.displayMetrics.density
            )
            // This decoration applies only to spacer items.
            addItemDecoration(
                ItemSectionWithOptions(arrayOf(SpacerItem.PLACEHOLDER), bottomMargin, 8)
            )
            // This second decoration applies only to header and article items.
            addItemDecoration(
                ItemSectionWithOptions(
                    arrayOf(HeaderItem.PLACEHOLDER, ArticleItem.PLACEHOLDER),
                    DimensionUtils.dpToPx(
                        20f * context.resources.displayMetrics.density
                    ),
                    true,
                    DimensionUtils.dpToPx(
                        2f * context.resources.displayMetrics.density
                    )
                )

            )

        }
        // Called last, once the list, adapter and decorations exist.
        observeViewModel()

    }

    /**
     * A refresh request opens the auth screen instead of reloading here.
     */
    override fun onRefreshRequested() {
        findNavController().navigate(HomeToAuthAction())
    }

    /**
     * Generic pages carry no title and are tracked under "WEB".
     */
    override fun openWebPage(url: String) {
        findNavController().navigate(
            ActionHomeToWebV2 (
                url = url,
                title = null,
                trackingScreen = "WEB"
            )
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(
            HomeToOutsideWebActionAlt1(
                url = url
            )
        )
    }

    /**
     * Internal links open in the Shopify web view in shopping mode.
     */
    override fun openInternalLink(url: String) {
        findNavController().navigate(
            HomeToShopifyWebActionAlt1(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToVeldeNorWeb3(
                url = url
            )
        )
    }

    /**
     * Brand links pass on their own title and a separate tracking label.
     */
    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        findNavController().navigate(
            ActionHomeToWebV2(
                url = brandLink.url,
                title = brandLink.title,
                trackingScreen = "ブランド"
            )
        )
    }

    override fun onLogoutRequested() {
        // The title comes from a string resource, so it follows the device locale.
        findNavController().navigate(HomeToShopsActionAlt(title = getString(R.string.title_shop)))
    }

}
