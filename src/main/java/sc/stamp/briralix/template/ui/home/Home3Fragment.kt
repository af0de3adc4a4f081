package sc.stamp.briralix.template.ui.home

import adapter.SectionAdapter
import adapter.SectionViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RefreshableFeedBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth2
import app.home.ActionHomeToWeb3
import app.home.BannerBinder
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration4
import app.home.HomeToOutsideWebAction
import app.home.HomeToShopifyWebAction
import app.home.HomeToShopsAction
import app.home.HomeToVeldeNorWebAction
import app.home.HomeViewModel
import routing.NavRouter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home3Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { ViewModelFactories.of(this) }
    lateinit var binding: RefreshableFeedBinding
    lateinit var navigator: HomeItemDecoration4
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.isHeaderReady.j(true)
        val b = RefreshableFeedBinding.inflate(inflater, container, false)
        b.handler = viewModel
        b.setLifecycleOwner(viewLifecycleOwner)
        binding = b
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)
        // The span count is set on the adapter first so that the grid below reads the same value;
        // the adapter's spanSizeLookup then sizes items against those two columns.
        val adapter = SectionAdapter<SectionViewHolder>().apply { spanCount = 2 }
        // Changing the column count here alone would leave it out of step with the adapter's span
        // sizes.
        val layoutManager = GridLayoutManager(requireContext(), adapter.spanCount)
            .apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        // Tied to viewLifecycleOwner so the observer is dropped with the view and not added twice
        // when the fragment returns from the back stack.
        viewModel.homeLiveData.observe(viewLifecycleOwner, Observer(BannerBinder(this)))
        observeViewModel()
    }

    override fun onRefreshRequested() {
        val action = ActionHomeToAuth2()
        NavRouter.from(this).navigate(action)
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        val url = brandLink.url
        // Brand links carry their own title plus the fixed "ブランド" label; plain web pages use a
        // null title and "WEB".
        val action = ActionHomeToWeb3(url, brandLink.title, "ブランド")
        NavRouter.from(this).navigate(action)
    }

    override fun openInAppPage(url: String) {
        val action = HomeToOutsideWebAction(url)
        NavRouter.from(this).navigate(action)
    }

    override fun onLogoutRequested() {
        val action = HomeToShopsAction(getString(R.string.title_shop))
        NavRouter.from(this).navigate(action)
    }

    override fun openInternalLink(url: String) {
        val action = HomeToShopifyWebAction(url, WebViewMode.SHOPPING)
        NavRouter.from(this).navigate(action)
    }

    override fun openExternalLink(url: String) {
        val action = HomeToVeldeNorWebAction(url)
        NavRouter.from(this).navigate(action)
    }

    override fun openWebPage(url: String) {
        // No title is known for a bare URL, so null is passed.
        val action = ActionHomeToWeb3(url, null, "WEB")
        NavRouter.from(this).navigate(action)
    }
}
