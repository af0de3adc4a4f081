/*
 * Hosts a home screen as a single list. onCreateView inflates ListBinding, sets the view model as
 * its handler and keeps the binding. onViewCreated then attaches a Groupie adapter and sends
 * homeLiveData to a HomeMetaUpdater. Each other override builds one Navigation action from its
 * arguments and passes it to findNavController(), so it must run while the fragment is attached to
 * a NavHost.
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
import app.ui.binding.ListBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.HomeToShopsAction
import app.home.ActionHomeToVeldeNorWeb2
import app.home.ActionHomeToWeb22
import app.home.BaseHomeFragment
import app.home.HomeMetaUpdater
import app.home.HomeItemDecoration2
import app.home.HomeViewModel
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

class Home2Fragment : BaseHomeFragment() {

    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes; the factory is
     * used only when no instance exists yet.
     */
    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }
    var navigator: HomeItemDecoration2? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated, which runs after onCreateView returns, can use it.
     */
    lateinit var binding: ListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ListBinding.inflate(inflater, container, false)
        b.setHandler(viewModel)
        // Uses the view lifecycle rather than the fragment's, so LiveData bound in the layout
        // stops updating once the view is destroyed while the fragment stays on the back stack.
        b.setLifecycleOwner(viewLifecycleOwner)
        binding = b
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setAccentColorScheme()

        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.recyclerView.adapter = adapter
        // Tied to viewLifecycleOwner, so each recreated view gets its own observer and the old one
        // is removed with its view, which avoids duplicate deliveries.
        viewModel.homeLiveData.observe(viewLifecycleOwner, Observer(HomeMetaUpdater(this)))
        observeViewModel()
    }

    override fun onRefreshRequested() {
        val action = ActionHomeToAuth22()
        findNavController().navigate(action)
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        val url = brandLink.url
        // Passes the link's title and a fixed label; openWebPage uses the same action with a null
        // title.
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
