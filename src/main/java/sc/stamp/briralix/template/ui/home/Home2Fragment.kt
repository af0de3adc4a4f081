package sc.stamp.briralix.template.ui.home

import adapter.SectionAdapter
import adapter.SectionViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.ListBinding
import com.meltenex.app.R
import app.home.ActionHomeToAuth5
import app.home.ActionHomeToOutsideWeb
import app.home.ActionHomeToShopifyWeb
import app.home.ActionHomeToShops
import app.home.ActionHomeToVeldeNorWeb
import app.home.ActionHomeToWeb2
import app.home.BaseHomeFragment
import home.HomeChangeHandler
import app.home.HomeItemDecoration2
import app.home.HomeViewModel
import routing.NavRouter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import viewmodel.ViewModelFactories

class Home2Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { ViewModelFactories.of(this) }
    lateinit var navigator: HomeItemDecoration2
    lateinit var binding: ListBinding

    /**
     * Inflates with attachToRoot false, since the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ListBinding.inflate(inflater, container, false)
        b.handler = viewModel
        // Bound LiveData needs a lifecycle owner; the view's owner stops updates once the view is
        // destroyed, even while the fragment stays on the back stack.
        b.setLifecycleOwner(viewLifecycleOwner)
        // onViewCreated reads this lateinit, so it must be assigned here first.
        binding = b
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        val adapter = SectionAdapter<SectionViewHolder>()
        binding.recyclerView.adapter = adapter
        // Scoped to the view lifecycle so that returning from the back stack does not stack a
        // second observer.
        viewModel.homeLiveData.observe(viewLifecycleOwner, Observer(HomeChangeHandler(this)))
        observeViewModel()
    }

    override fun onRefreshRequested() {
        val action = ActionHomeToAuth5()
        NavRouter.from(this).navigate(action)
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        val url = brandLink.url
        // Brand pages pass the link title and the fixed "ブランド" label, unlike openWebPage, which
        // sends no title and "WEB".
        val action = ActionHomeToWeb2(url, brandLink.title, "ブランド")
        NavRouter.from(this).navigate(action)
    }

    override fun openInAppPage(url: String) {
        val action = ActionHomeToOutsideWeb(url)
        NavRouter.from(this).navigate(action)
    }

    override fun onLogoutRequested() {
        val action = ActionHomeToShops(getString(R.string.title_shop))
        NavRouter.from(this).navigate(action)
    }

    override fun openInternalLink(url: String) {
        val action = ActionHomeToShopifyWeb(url, WebViewMode.SHOPPING)
        NavRouter.from(this).navigate(action)
    }

    override fun openExternalLink(url: String) {
        val action = ActionHomeToVeldeNorWeb(url)
        NavRouter.from(this).navigate(action)
    }

    override fun openWebPage(url: String) {
        val action = ActionHomeToWeb2(url, null, "WEB")
        NavRouter.from(this).navigate(action)
    }

}
