/*
 * Shows the home screen as a two-column Groupie grid inside a refresh layout, with the layout
 * bound to the shared HomeViewModel. onCreateView fills the lateinit binding and must run before
 * onViewCreated, which builds the grid and then hands each homeLiveData emission to a new
 * Home4MetaUpdater built around this fragment. The remaining overrides are BaseHomeFragment
 * callbacks. Each turns a user action or link into one navigation action, and web targets differ
 * by action class and, for ActionHomeToWeb22, by title and tracking label.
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
import app.ui.binding.RefreshListAltBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.HomeToShopsAction
import app.home.ActionHomeToVeldeNorWeb2
import app.home.ActionHomeToWeb22
import app.home.BaseHomeFragment
import app.home.HomeGridItemDecoration
import app.home.Home4MetaUpdater
import app.home.HomeViewModel
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home4Fragment : BaseHomeFragment() {
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }

    val vm get() = viewModel

    var adapter: HomeGridItemDecoration? = null

    lateinit var binding: RefreshListAltBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to container because the fragment attaches the
        // returned root. Setting viewLifecycleOwner lets LiveData bindings in the layout stop when
        // the view is destroyed.
        binding = RefreshListAltBinding.inflate(inflater, container, false).apply {
            setViewModel(vm)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        // spanCount is set before the GridLayoutManager below is built, because the manager takes
        // its column count from it. Items then report through spanSizeLookup how many of the 2
        // columns each fills.
        val adapter = GroupAdapter<GroupieViewHolder>().apply {
            spanCount = 2
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }

            this.adapter = adapter
        }

        // The observer is tied to viewLifecycleOwner so it ends with the view. A fresh updater is
        // made per emission and applied through its invoke operator.
        vm.homeLiveData.observe(viewLifecycleOwner) {
            Home4MetaUpdater(this@Home4Fragment)(it)
        }

        observeViewModel()
    }

    override fun onRefreshRequested() {
        findNavController().navigate(ActionHomeToAuth22())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // The third argument is the trackingScreen label, as Home5Fragment's named form shows. The
        // link's own title is passed through.
        findNavController().navigate(ActionHomeToWeb22(brandLink.url, brandLink.title, "ブランド"))
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(ActionHomeToOutsideWeb22(url))
    }

    override fun onLogoutRequested() {
        findNavController().navigate(HomeToShopsAction(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToShopifyWeb22(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING,
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWeb2(url))
    }

    override fun openWebPage(url: String) {
        findNavController().navigate(ActionHomeToWeb22(url, null, "WEB"))
    }
}
