/*
 * Sets up a home screen whose list is fed by an observer on the view model's home data, and routes
 * link taps to navigation actions. onCreateView inflates and binds the layout. onViewCreated
 * attaches an empty Groupie adapter, registers the observer and then calls observeViewModel. The
 * navigation overrides each pick one action, and web and brand pages get a title and tracking
 * label.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.meltenex.app.R

import app.ui.binding.ListScreenBinding

import app.home.ActionHomeToAuth22
import app.home.ActionHomeToOutsideWeb22
import app.home.ActionHomeToShopifyWeb22
import app.home.HomeToShopsAction
import app.home.ActionHomeToVeldeNorWeb2
import app.home.ActionHomeToWeb22
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration6
import app.home.HomeMetaObserver3
import app.home.HomeViewModel

import app.menu.createViewModelFactory
import app.ui.util.setAccentColorScheme

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode

class Home1Fragment : BaseHomeFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated can rely on it being set.
     */
    lateinit var binding: ListScreenBinding

    var adapter: HomeItemDecoration6? = null

    override val viewModel: HomeViewModel by viewModels { createViewModelFactory(this) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ListScreenBinding.inflate(inflater, container, false)

        binding.setViewModel(viewModel)
        // The layout's LiveData bindings follow the view lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mRefresh.setAccentColorScheme()

        with(
            binding.mList
        ) {
            // Inside with, adapter resolves to the RecyclerView's own property, because the with
            // receiver is searched before the fragment, so the fragment's adapter field is left
            // untouched.
            adapter = GroupAdapter<GroupieViewHolder>()
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The
        // observer is given this fragment.
        viewModel.homeLiveData.observe(viewLifecycleOwner, HomeMetaObserver3(this))

        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request opens the auth screen.
        findNavController().navigate(ActionHomeToAuth22())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // Brand pages keep their link's title and a distinct tracking label.
        findNavController().navigate(
            ActionHomeToWeb22(
                url = brandLink.url,
                title = brandLink.title,
                trackingScreen = "ブランド"
            )
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(
            ActionHomeToOutsideWeb22(
                url = url
            )
        )
    }

    override fun onLogoutRequested() {
        findNavController().navigate(HomeToShopsAction(title = getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        // Internal links open in the Shopify web view in shopping mode.
        findNavController().navigate(
            ActionHomeToShopifyWeb22(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToVeldeNorWeb2(
                url = url
            )
        )
    }

    override fun openWebPage(url: String) {
        // Generic pages have no title and are tracked as "WEB".
        findNavController().navigate(
            ActionHomeToWeb22 (
                url = url,
                title = null,
                trackingScreen = "WEB"
            )
        )
    }

}
