package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ActionHome9ToAuth
import app.home.ActionHome9ToEcWeb
import app.home.ActionHome9ToInAppBrowser
import app.home.ActionHome9ToShop
import app.home.ActionHome9ToShopifyWeb
import app.home.ActionHome9ToWeb
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.home.ItemSectionWithOptions
import app.ui.binding.RefreshListBinding
import com.meltenex.app.R
import factory.defaultViewModelFactory
import items.EcProductItem
import recycler.GridItemAdapter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.template.model.shopify.WebViewMode
import kotlin.math.roundToInt

class Home9Fragment : BaseHomeFragment() {

    override val viewModel: HomeViewModel by viewModels { defaultViewModelFactory(this) }

    private lateinit var binding: RefreshListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding follows viewLifecycleOwner so its observers end with the view, not the
        // fragment.
        binding = RefreshListBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@Home9Fragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        p0_2.q0(binding.refreshLayout)

        // 12-column grid; the adapter decides how many columns each item spans.
        val adapter = GridItemAdapter<RecyclerView.ViewHolder>()
        adapter.numItemsPerLine = 12

        binding.recyclerView.apply {
            this.adapter = adapter
            context.resources.displayMetrics.density.let { density ->
                layoutManager = GridLayoutManager(context, adapter.numItemsPerLine).apply {
                    spanSizeLookup = adapter.layoutSpanSizeLookup
                }
                // Margin applies only to placeholder items: 16dp rounded to pixels, e.g. density
                // 3.0 gives 48px.
                addItemDecoration(
                    ItemSectionWithOptions(
                        decorateItemViewType = arrayOf(EcProductItem.PLACEHOLDER),
                        marginPx = (density * 16).roundToInt(),
                        numSpanCount = 12,
                    )
                )
            }
        }

        observeViewModel()
    }

    override fun onRefreshRequested() {
        // Refresh goes to the auth destination rather than reloading here.
        findNavController().navigate(ActionHome9ToAuth())
    }

    override fun onBrandLinkClicked(brandLink: OriginalHomeMeta.BrandGroup.Link) {
        // Brand links carry their own title; openWebPage passes null and another fixed label.
        findNavController().navigate(ActionHome9ToWeb(brandLink.url, brandLink.title, "ブランド"))
    }

    override fun openInAppPage(url: String) {
        findNavController().navigate(ActionHome9ToInAppBrowser(url))
    }

    override fun onLogoutRequested() {
        // Logout opens the shop screen with a title from resources.
        findNavController().navigate(ActionHome9ToShop(getString(R.string.title_shop)))
    }

    override fun openInternalLink(url: String) {
        // Internal links use the shopping web view mode; external ones use the EC web destination.
        findNavController().navigate(
            ActionHome9ToShopifyWeb(
                url,
                WebViewMode.SHOPPING,
            )
        )
    }

    override fun openExternalLink(url: String) {
        findNavController().navigate(ActionHome9ToEcWeb(url))
    }

    override fun openWebPage(url: String) {
        findNavController().navigate(
            ActionHome9ToWeb(
                url,
                null,
                "WEB",
            )
        )
    }
}
