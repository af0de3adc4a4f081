package sc.stamp.briralix.template.ui.home

import adapter.SectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import app.ui.binding.RefreshListBinding2
import com.meltenex.app.R
import app.home.ActionHomeToAuth
import app.home.ActionHomeToOutsideWeb2
import app.home.ActionHomeToShopifyWeb2
import app.home.ActionHomeToWebWithTitle
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration3
import app.home.HomeViewModel
import app.home.ShopsAction
import app.home.VeldeNorWebAction
import navigation.ShopScreen
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home5Fragment : BaseHomeFragment() {
    private val viewModel: HomeViewModel by viewModels { ViewModelFactories.factoryFor(this) }

    override val vm get() = viewModel

    lateinit var itemDecoration: HomeItemDecoration3

    lateinit var binding: RefreshListBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to viewLifecycleOwner so binding expressions stop observing once the view is
        // destroyed. The fragment returns the root itself, so it is not attached here.
        binding = RefreshListBinding2.inflate(inflater, container, false).apply {
            viewModel = vm
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        // Only the adapter is set here. No span count or layout manager is configured in this
        // method.
        binding.list.adapter = SectionListAdapter()

        // Tied to the view lifecycle, so recreating the view replaces an observer rather than
        // adding one.
        vm.homeLiveData.observe(viewLifecycleOwner) {
            updateMeta(it)
        }

        observeViewModel()
    }

    override fun onRefreshRequested() {
        ShopScreen.controllerOf(this).navigate(ActionHomeToAuth())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        ShopScreen.controllerOf(this).navigate(
            ActionHomeToWebWithTitle(
                url = brandLink.url,
                title = brandLink.title,
                key = "ブランド"
            )
        )
    }

    override fun openInAppPage(url: String) {
        ShopScreen.controllerOf(this).navigate(ActionHomeToOutsideWeb2(url))
    }

    override fun onLogoutRequested() {
        ShopScreen.controllerOf(this).navigate(ShopsAction(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        ShopScreen.controllerOf(this).navigate(
            ActionHomeToShopifyWeb2(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING
            )
        )
    }

    override fun openExternalLink(url: String) {
        ShopScreen.controllerOf(this).navigate(VeldeNorWebAction(url))
    }

    /**
     * Uses the brand-link destination with a null title and the "WEB" key instead of a link's own
     * title.
     */
    override fun openWebPage(url: String) {
        ShopScreen.controllerOf(this).navigate(
            ActionHomeToWebWithTitle(
                url = url,
                title = null,
                key = "WEB"
            )
        )
    }
}
