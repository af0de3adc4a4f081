package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.meltenex.app.R

import app.ui.binding.ListScreenBinding

import app.home.ActionHomeToAuth3
import app.home.ActionHomeToOutsideWeb3
import app.home.ActionHomeToShopifyWeb4
import app.home.ActionHomeToShops3
import app.home.ActionHomeToVeldeNorWeb4
import app.home.ActionHomeToWeb4
import app.home.BaseHomeFragment
import app.home.HomeItemDecoration6
import app.home.HomeMetaObserver3
import app.home.HomeViewModel

import injection.Injection

import recycler.ItemAdapter

import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode

/**
 * Home screen with a plain list adapter. Home data is handed to HomeMetaObserver3 along with this
 * fragment.
 */
class Home1Fragment : BaseHomeFragment() {

    lateinit var binding: ListScreenBinding

    lateinit var adapter: HomeItemDecoration6

    override val viewModel: HomeViewModel by viewModels { Injection.provideViewModelFactory(this) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ListScreenBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(
            binding.refreshLayout
        )

        with(
            binding.mList
        ) {
            // Inside with, adapter resolves to the list's own property, not this fragment's
            // adapter field, so the field is not assigned here.
            adapter = ItemAdapter()
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // rebuilt view does not get a second one.
        viewModel.homeLiveData.observe(viewLifecycleOwner, HomeMetaObserver3(this))

        observeViewModel()
    }

    override fun onRefreshRequested() {
        // A refresh request navigates to the auth destination instead of reloading in place.
        findNavController().navigate(ActionHomeToAuth3())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        findNavController().navigate(
            ActionHomeToWeb4(
                url = brandLink.url,
                title = brandLink.title,
                name = "ブランド"
            )
        )
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(
            ActionHomeToOutsideWeb3(
                url = url
            )
        )
    }

    override fun onLogoutRequested() {
        findNavController().navigate(ActionHomeToShops3(title = getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToShopifyWeb4(
                url = url,
                WebViewMode.SHOPPING
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(
            ActionHomeToVeldeNorWeb4(
                url = url
            )
        )
    }

    override fun openWebPage(url: String) {
        findNavController().navigate(
            ActionHomeToWeb4 (
                url = url,
                title = null,
                name = "WEB"
            )
        )
    }

}
