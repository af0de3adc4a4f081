package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import databinding.Home6FragmentBinding
import app.home.ActionHomeToShopifyWeb3
import app.home.ActionHomeToShopsV2
import app.home.ActionHomeToVeldeNorWebV3
import app.home.ActionHomeToWebV4
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration5
import app.home.HomeMetaObserver2
import app.home.HomeToAuthActionAlt2
import app.home.HomeToOutsideWebActionAlt3
import app.home.HomeViewModel
import navigation.findNavController
import recycler.HomeAdapter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home6Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { ViewModelFactories.of(this) }
    lateinit var binding: Home6FragmentBinding
    lateinit var navigator: HomeItemDecoration5

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host adds the returned view itself. Binding
        // to viewLifecycleOwner stops data-bound updates once the view is destroyed while the
        // fragment stays on the back stack.
        binding = Home6FragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@Home6Fragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        // Two-column grid whose span sizes are taken from the adapter.
        val itemAdapter = HomeAdapter<RecyclerView.ViewHolder>()
        // Set before the layout manager is built so both read the same count, 2. Every span size
        // the lookup returns must stay within that count.
        itemAdapter.spanCount = 2
        val gridLayoutManager = GridLayoutManager(requireContext(), itemAdapter.spanCount)
        gridLayoutManager.spanSizeLookup = itemAdapter.spanSizeLookup
        binding.mList.layoutManager = gridLayoutManager
        binding.mList.adapter = itemAdapter

        // Scoped to the view lifecycle so that coming back from the back stack does not add a
        // second observer on homeData.
        viewModel.homeData.observe(viewLifecycleOwner, HomeMetaObserver2(this))

        observeViewModel()
    }

    override fun navigateToAuth() {
        findNavController().navigate(HomeToAuthActionAlt2())
    }

    override fun navigateToBrand(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        findNavController().navigate(
            ActionHomeToWebV4(brandLink.url, brandLink.title, "\u30d6\u30e9\u30f3\u30c9")
        )
    }

    override fun navigateToOutsideWeb(url: String) {
        findNavController().navigate(HomeToOutsideWebActionAlt3(url))
    }

    override fun navigateToShops() {
        val title = getString(R.string.title_shop)
        findNavController().navigate(ActionHomeToShopsV2(title))
    }

    override fun navigateToShopifyWeb(url: String) {
        findNavController().navigate(ActionHomeToShopifyWeb3(url, WebViewMode.SHOPPING))
    }

    override fun navigateToVeldeNorWeb(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWebV3(url))
    }

    override fun navigateToWeb(url: String) {
        // Plain links pass no title, unlike brand links, which carry their own.
        findNavController().navigate(ActionHomeToWebV4(url, null, "WEB"))
    }
}
