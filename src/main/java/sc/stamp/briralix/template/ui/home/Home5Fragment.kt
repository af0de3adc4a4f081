/*
 * Shows the home screen as a plain Groupie list in a refresh layout, whose binding receives the
 * shared HomeViewModel as its handler. onCreateView must run first, since onViewCreated reads the
 * lateinit binding. After that, each homeLiveData emission is passed to a new HomeMetaObserver
 * built around this fragment. The navigation overrides mirror Home4Fragment one for one; only the
 * layout, adapter setup and metadata handler differ.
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
import app.ui.binding.RefreshListBinding2
import com.meltenex.app.R
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.ActionHomeToWeb22
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration3
import app.home.HomeMetaObserver
import app.home.HomeViewModel
import app.home.HomeToShopsAction
import app.home.ActionHomeToVeldeNorWeb2
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home5Fragment : BaseHomeFragment() {
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }

    val vm get() = viewModel

    var adapter: HomeItemDecoration3? = null

    lateinit var binding: RefreshListBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding2.inflate(inflater, container, false).apply {
            setHandler(vm)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        // The adapter starts empty and without span settings, unlike Home4Fragment's two-column
        // grid.
        binding.list.adapter = GroupAdapter<GroupieViewHolder>()

        // The observer is bound to viewLifecycleOwner so that a recreated view does not add a
        // second one. The HomeMetaObserver is rebuilt on each emission and called through invoke.
        vm.homeLiveData.observe(viewLifecycleOwner) {
            HomeMetaObserver(this@Home5Fragment)(it)
        }

        observeViewModel()
    }

    /**
     * A refresh request leads to the auth destination rather than reloading in place.
     */
    override fun onRefreshRequested() {
        findNavController().navigate(ActionHomeToAuth22())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        findNavController().navigate(
            ActionHomeToWeb22(
                url = brandLink.url,
                title = brandLink.title,
                trackingScreen = "ブランド"
            )
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(ActionHomeToOutsideWeb22(url))
    }

    override fun onLogoutRequested() {
        findNavController().navigate(HomeToShopsAction(getString(R.string.title_shop)))
    }

    /**
     * Internal links open in the Shopify web screen in SHOPPING mode. Plain web pages instead use
     * ActionHomeToWeb22 with a null title and the WEB tracking label.
     */
    override fun openInternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToShopifyWeb22(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWeb2(url))
    }

    override fun openWebPage(url: String) {
        findNavController().navigate(
            ActionHomeToWeb22(
                url = url,
                title = null,
                trackingScreen = "WEB"
            )
        )
    }
}
