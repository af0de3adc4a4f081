package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import databinding.Home7FragmentBinding
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb4
import app.home.ActionHomeToShopifyWeb5
import app.home.ActionHomeToShops22
import app.home.ActionHomeToVeldeNorWeb22
import app.home.ActionHomeToWeb
import app.home.BaseHomeFragment
import app.home.Home7MetaUpdater
import app.home.HomeItemDecoration
import app.home.HomeViewModel
import navigation.findNavController
import recycler.HomeAdapter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home7Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { ViewModelFactories.of(this) }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Home7FragmentBinding
    lateinit var navigator: HomeItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment host attaches the returned view, so attachToRoot stays false. The view
        // lifecycle owner keeps bound LiveData from updating a destroyed view.
        binding = Home7FragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@Home7Fragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        val itemAdapter = HomeAdapter<RecyclerView.ViewHolder>()
        binding.recyclerView.adapter = itemAdapter

        // Observed with the view lifecycle so each recreated view gets exactly one observer, which
        // is removed when that view is destroyed.
        viewModel.homeData.observe(viewLifecycleOwner, Home7MetaUpdater(this))

        observeViewModel()
    }

    override fun navigateToAuth() {
        findNavController().navigate(ActionHomeToAuth22())
    }

    override fun navigateToBrand(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        findNavController().navigate(
            ActionHomeToWeb(brandLink.url, brandLink.title, "\u30d6\u30e9\u30f3\u30c9")
        )
    }

    override fun navigateToOutsideWeb(url: String) {
        findNavController().navigate(ActionHomeToOutsideWeb4(url))
    }

    override fun navigateToShops() {
        // Read from resources so the shop title follows the device locale. This needs the fragment
        // to be attached.
        val title = getString(R.string.title_shop)
        findNavController().navigate(ActionHomeToShops22(title))
    }

    override fun navigateToShopifyWeb(url: String) {
        findNavController().navigate(ActionHomeToShopifyWeb5(url, WebViewMode.SHOPPING))
    }

    override fun navigateToVeldeNorWeb(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWeb22(url))
    }

    override fun navigateToWeb(url: String) {
        findNavController().navigate(ActionHomeToWeb(url, null, "WEB"))
    }
}
