/*
 * Shows the home screen as a list filled by Home7MetaUpdater and maps its link and menu callbacks
 * to navigation actions. onCreateView inflates the binding and passes the view model through
 * setHandler. It must run before onViewCreated, which reads the lateinit binding. onViewCreated
 * sets an empty Groupie adapter on the recycler view, registers the updater on homeLiveData, and
 * then calls the inherited observeViewModel. Each navigation override picks one destination and
 * forwards its URL or title.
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
import androidx.recyclerview.widget.RecyclerView
import com.meltenex.app.R
import app.ui.binding.GridListBinding as Home7FragmentBinding
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb22 as ActionHomeToOutsideWeb4
import app.home.ActionHomeToShopifyWeb22 as ActionHomeToShopifyWeb5
import app.home.HomeToShopsAction as ActionHomeToShops22
import app.home.ActionHomeToVeldeNorWeb2 as ActionHomeToVeldeNorWeb22
import app.home.ActionHomeToWeb22 as ActionHomeToWeb
import app.home.BaseHomeFragment
import app.home.Home7MetaUpdater
import app.home.HomeItemDecoration
import app.home.HomeViewModel
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home7Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }
    lateinit var binding: Home7FragmentBinding
    var navigator: HomeItemDecoration? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = Home7FragmentBinding.inflate(inflater, container, false).apply {
            setHandler(this@Home7Fragment.viewModel)
            // Binding to the view lifecycle owner keeps data-bound updates from reaching a
            // destroyed view.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        val itemAdapter = GroupAdapter<GroupieViewHolder>()
        // This method sets no layout manager or span count; the adapter starts with no items.
        binding.recyclerView.adapter = itemAdapter

        // The updater gets this fragment and is active only while the view lifecycle is at least
        // started.
        viewModel.homeLiveData.observe(viewLifecycleOwner, Home7MetaUpdater(this))

        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request opens the auth destination instead of reloading the list here.
        findNavController().navigate(ActionHomeToAuth22())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // The brand link's URL and title go to the same web action that openWebPage uses, but with
        // a different fixed third argument.
        findNavController().navigate(
            ActionHomeToWeb(brandLink.url, brandLink.title, "\u30d6\u30e9\u30f3\u30c9")
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(ActionHomeToOutsideWeb4(url))
    }

    override fun onLogoutRequested() {
        val title = getString(R.string.title_shop)
        // The shops title is read from resources at call time, so it follows the current locale.
        findNavController().navigate(ActionHomeToShops22(title))
    }

    override fun openInternalLink(url: String) {
        // The Shopify web view is always opened in SHOPPING mode.
        findNavController().navigate(ActionHomeToShopifyWeb5(url, shopifyWebViewMode = WebViewMode.SHOPPING))
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHomeToVeldeNorWeb22(url))
    }

    override fun openWebPage(url: String) {
        // Generic pages pass a null title and the label "WEB".
        findNavController().navigate(ActionHomeToWeb(url, null, "WEB"))
    }
}
