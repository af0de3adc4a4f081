package sc.stamp.briralix.template.ui.home

import adapter.SectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RefreshListAltBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth4
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.ActionHomeToShops4
import app.home.ActionHomeToVeldeNorWeb5
import app.home.ActionHomeToWeb22
import app.home.BaseHomeFragment
import app.home.HomeGridItemDecoration
import app.home.HomeViewModel
import navigation.ShopScreen
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home4Fragment : BaseHomeFragment() {
    private val viewModel: HomeViewModel by viewModels { ViewModelFactories.factoryFor(this) }

    override val vm get() = viewModel

    lateinit var itemDecoration: HomeGridItemDecoration

    lateinit var binding: RefreshListAltBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to viewLifecycleOwner rather than the fragment, so binding expressions stop
        // observing when the view is destroyed. The root is not attached here because the fragment
        // returns it.
        binding = RefreshListAltBinding.inflate(inflater, container, false).apply {
            viewModel = vm
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        // spanCount must be set before the GridLayoutManager below is built, because that
        // constructor reads adapter.spanCount once. The adapter's spanSizeLookup then decides how
        // many of the 2 columns each item takes.
        val adapter = SectionListAdapter().apply {
            spanCount = 2
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }

            this.adapter = adapter
        }

        // Observed with viewLifecycleOwner so a recreated view does not leave a second observer
        // behind.
        vm.homeLiveData.observe(viewLifecycleOwner) {
            updateMeta(it)
        }

        observeViewModel()
    }

    override fun onRefreshRequested() {
        ShopScreen.controllerOf(this).navigate(ActionHomeToAuth4())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        ShopScreen.controllerOf(this).navigate(ActionHomeToWeb22(brandLink.url, brandLink.title, "ブランド"))
    }

    override fun openInAppPage(url: String) {
        ShopScreen.controllerOf(this).navigate(ActionHomeToOutsideWeb22(url))
    }

    override fun onLogoutRequested() {
        ShopScreen.controllerOf(this).navigate(ActionHomeToShops4(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        ShopScreen.controllerOf(this).navigate(
            ActionHomeToShopifyWeb22(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING,
            )
        )
    }

    override fun openExternalLink(url: String) {
        ShopScreen.controllerOf(this).navigate(ActionHomeToVeldeNorWeb5(url))
    }

    /**
     * Same destination as brand links, but with a null title and a different key.
     */
    override fun openWebPage(url: String) {
        ShopScreen.controllerOf(this).navigate(ActionHomeToWeb22(url, null, "WEB"))
    }
}
