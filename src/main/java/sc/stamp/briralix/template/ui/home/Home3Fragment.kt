/*
 * Hosts a home screen as a two-column grid. onCreateView marks the header ready, inflates
 * RefreshableFeedBinding with the view model as its link opener and keeps the binding.
 * onViewCreated gives a Groupie adapter a GridLayoutManager and sends homeLiveData to a
 * BannerBinder. Each navigation override builds one action and passes it to findNavController(),
 * as in the list-based home fragment.
 */
package sc.stamp.briralix.template.ui.home

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RefreshableFeedBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToWeb22
import app.home.BannerBinder
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration4
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.HomeToShopsAction
import app.home.ActionHomeToVeldeNorWeb2
import app.home.HomeViewModel
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home3Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }
    lateinit var binding: RefreshableFeedBinding
    var navigator: HomeItemDecoration4? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the binding exists. setValue must run on the main thread, which onCreateView
        // does, and it runs again each time the view is recreated.
        viewModel.isHeaderReady.setValue(true)
        val b = RefreshableFeedBinding.inflate(inflater, container, false)
        b.setLinkOpener(viewModel)
        b.setLifecycleOwner(viewLifecycleOwner)
        binding = b
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()
        // The adapter's spanCount is the grid width, and the layout manager below reads it, so the
        // two always agree.
        val adapter = GroupAdapter<GroupieViewHolder>().apply { spanCount = 2 }
        val layoutManager = GridLayoutManager(requireContext(), adapter.spanCount)
            .apply {
                // Lets each Groupie item choose its width: an item spanning 2 fills a row, while
                // an item spanning 1 takes half, so two such items sit side by side.
                spanSizeLookup = adapter.spanSizeLookup
            }
        binding.recyclerView.apply {
            // The layout manager is assigned before the adapter, so the grid is in place when the
            // adapter is attached.
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        // Observed with the view lifecycle, so the BannerBinder stops getting updates once this
        // view is destroyed.
        viewModel.homeLiveData.observe(viewLifecycleOwner, Observer(BannerBinder(this)))
        observeViewModel()
    }

    /**
     * Navigates away with ActionHomeToAuth22 instead of reloading in place; no view-model method
     * is called.
     */
    override fun onRefreshRequested() {
        val action = ActionHomeToAuth22()
        findNavController().navigate(action)
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        val url = brandLink.url
        val action = ActionHomeToWeb22(url, brandLink.title, "ブランド")
        findNavController().navigate(action)
    }

    override fun openInAppPage(url: String) {
        val action = ActionHomeToOutsideWeb22(url)
        findNavController().navigate(action)
    }

    override fun onLogoutRequested() {
        val action = HomeToShopsAction(getString(R.string.title_shop))
        findNavController().navigate(action)
    }

    override fun openInternalLink(url: String) {
        val action = ActionHomeToShopifyWeb22(url, shopifyWebViewMode = WebViewMode.SHOPPING)
        findNavController().navigate(action)
    }

    override fun openExternalLink(url: String) {
        val action = ActionHomeToVeldeNorWeb2(url)
        findNavController().navigate(action)
    }

    override fun openWebPage(url: String) {
        val action = ActionHomeToWeb22(url, null, "WEB")
        findNavController().navigate(action)
    }
}
