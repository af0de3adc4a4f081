/*
 * Shows the home screen as a two-column grid and turns its link and menu callbacks into navigation
 * actions. onCreateView inflates the binding and gives it the view model and the view lifecycle
 * owner. It must run before onViewCreated, which reads the lateinit binding. onViewCreated builds
 * a Groupie adapter, attaches it to the list, registers HomeMetaObserver2 on homeLiveData for the
 * view's lifetime, and then calls the inherited observeViewModel. Each override navigates with
 * findNavController to a single destination, passing along the URL or title it received.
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
import com.meltenex.app.R
import app.ui.binding.ListBinding2 as Home6FragmentBinding
import app.home.ActionHomeToShopifyWeb22 as ActionHomeToShopifyWeb3
import app.home.HomeToShopsAction as ActionHomeToShopsV2
import app.home.ActionHomeToVeldeNorWeb2 as ActionHomeToVeldeNorWebV3
import app.home.ActionHomeToWeb22 as ActionHomeToWebV4
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration5
import app.home.HomeMetaObserver2
import app.home.ActionHomeToAuth22 as HomeToAuthActionAlt2
import app.home.ActionHomeToOutsideWeb22 as HomeToOutsideWebActionAlt3
import app.home.HomeViewModel
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home6Fragment : BaseHomeFragment() {

    /**
     * The view model is scoped to this fragment and built by createViewModelFactory; the binding
     * and the observer both read this same instance.
     */
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }
    lateinit var binding: Home6FragmentBinding
    var navigator: HomeItemDecoration5? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = Home6FragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(this@Home6Fragment.viewModel)
            // Using the view lifecycle owner rather than the fragment stops data-bound updates
            // once the view is destroyed, even if the fragment itself survives.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mRefresh.setAccentColorScheme()

        // Two-column grid whose span sizes are taken from the adapter.
        val itemAdapter = GroupAdapter<GroupieViewHolder>()
        // The layout manager is built from itemAdapter.spanCount, so this must be set first. With
        // 2, an item of span size 2 fills a row and one of span 1 takes half of it.
        itemAdapter.spanCount = 2
        val gridLayoutManager = GridLayoutManager(requireContext(), itemAdapter.spanCount)
        gridLayoutManager.spanSizeLookup = itemAdapter.spanSizeLookup
        binding.mList.layoutManager = gridLayoutManager
        binding.mList.adapter = itemAdapter

        // The observer gets this fragment and receives updates only while the view lifecycle is at
        // least started; it is removed when the view is destroyed.
        viewModel.homeLiveData.observe(viewLifecycleOwner, HomeMetaObserver2(this))

        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request opens the auth destination instead of reloading the list in place.
        findNavController().navigate(HomeToAuthActionAlt2())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // The brand link's URL and title go to the web destination with a fixed third argument;
        // openWebPage uses the same action with a null title and "WEB".
        findNavController().navigate(
            ActionHomeToWebV4(brandLink.url, brandLink.title, "\u30d6\u30e9\u30f3\u30c9")
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(HomeToOutsideWebActionAlt3(url))
    }

    override fun onLogoutRequested() {
        // The shops destination's title comes from a string resource, resolved for the current
        // locale.
        val title = getString(R.string.title_shop)
        findNavController().navigate(ActionHomeToShopsV2(title))
    }

    override fun openInternalLink(url: String) {
        // Internal links always open the Shopify web view in SHOPPING mode.
        findNavController().navigate(ActionHomeToShopifyWeb3(url, shopifyWebViewMode = WebViewMode.SHOPPING))
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWebV3(url))
    }

    override fun openWebPage(url: String) {
        findNavController().navigate(ActionHomeToWebV4(url, null, "WEB"))
    }
}
