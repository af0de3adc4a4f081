/*
 * Binds a HomeViewModel's LiveData to a refreshable home list whose rows are built from the
 * model's meta section, plus an included error_item view and a refresh spinner. onFieldChange and
 * setLinkOpener set bits in dirtyFlags. executeBindings snapshots and clears those bits, re-reads
 * the matching LiveData and updates the views. Whenever homeLiveData or the view model changes,
 * the whole row list is rebuilt from the meta, the repository's store flags and the model's
 * values, then handed to the GroupAdapter in a single update call.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.briralix.core.Briralix
import app.home.DividerItem
import app.home.HomeCommonBrandGroupItem
import app.home.HomeViewModel
import app.home.Home8ItemBinder
import app.home.ShopBranchBannerItem
import app.home.TopBannersItem
import items.EcCategoryItem
import items.EcProductItem
import items.FooterItem
import com.meltenex.app.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.data.shopify.EcProduct
import sc.stamp.briralix.template.model.HomeModel
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

class HomeWithMetaBinding : RefreshableListBinding {
    /**
     * Bits: 0x1 stateView, 0x2 error, 0x4 homeLiveData, 0x8 isBannerVisible, 0x10 isReady, 0x20
     * loading, 0x40 new linkOpener, 0x80 full rebind. Bits from 0x100 up exist only on the local
     * copy in executeBindings. The field starts at -1 until the constructor's invalidateAll sets
     * it to 0x80.
     */
    var dirtyFlags: Long = -1L

    /**
     * Reused across passes; it stays null until a pass runs with a non-null linkOpener.
     */
    var metaCommonRefreshListener: MetaRefreshListener? = null

    /**
     * Slots from mapBindings: 0 the SwipeRefreshLayout, 1 the FrameLayout holding the include, 2
     * the RecyclerView, 3 the error_item binding used as stateView.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null)
    )

    private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        component,
        root,
        bindings[3] as TitleBinding?,
        bindings[2] as RecyclerView,
        bindings[0] as SwipeRefreshLayout
    ) {
        setContainedBinding(stateView)
        recyclerView.tag = null
        (bindings[1] as FrameLayout).tag = null
        refreshLayout.tag = null

        root.setTag(R.id.dataBinding, this)
        // Queues the first pass with everything dirty; no LiveData is observed until that pass
        // registers it.
        invalidateAll()
    }

    /**
     * Turns a change at slot index into its dirty bit: 0 is stateView, and 1 to 5 match the
     * updateLiveDataRegistration indexes in executeBindings. A field other than 0, or an unknown
     * index, returns false.
     */
    override fun onFieldChange(index: Int, binding: Any?, field: Int): Boolean {
        var changed = false
        when (index) {
            0 -> {
                binding as TitleBinding?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                binding as LiveData<*>?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        changed = true
                    }
                }
                return changed
            }
            2 -> {
                binding as LiveData<*>?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                        changed = true
                    }
                }
                return changed
            }
            3 -> {
                binding as LiveData<*>?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                        changed = true
                    }
                }
                return changed
            }
            4 -> {
                binding as LiveData<*>?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                        changed = true
                    }
                }
                return changed
            }
            5 -> {
                binding as LiveData<*>?
                if (field == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                        changed = true
                    }
                }
                return changed
            }
        }
        return false
    }

    /**
     * Pending while any bit is set here or stateView has its own unbound changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (stateView.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // a new bit for the next pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val linkOpener = this.linkOpener
        var loading = false
        var homeWithMeta: HomeWithMetaModel? = null
        var err: Throwable? = null
        var hasError = false
        var padding = 0f
        var listener: MetaRefreshListener? = null
        var etext: String? = null
        var viewVisibility = 0
        // Each inner mask joins one source bit with 0xc0, so a new linkOpener or a full rebind
        // re-reads all five LiveData. Example: flags 0x20 (only loading changed) match 0xe0 alone,
        // so only the spinner is updated.
        if ((dirtyFlags and 0xfeL) != 0L) {
            if ((dirtyFlags and 0xc2L) != 0L) {
                val errorData = linkOpener?.error
                updateLiveDataRegistration(1, errorData)
                err = errorData?.value
                hasError = err != null
                dirtyFlags = dirtyFlags or (if (hasError) 0x2000L else 0x1000L)
            }
            // When linkOpener is null no listener is made, and setOnRefreshListener(null) later
            // removes any earlier one.
            if ((dirtyFlags and 0xc0L) != 0L && linkOpener != null) {
                listener = metaCommonRefreshListener
                if (listener == null) {
                    listener =
                        MetaRefreshListener()
                    metaCommonRefreshListener = listener
                }
                listener.viewModel = linkOpener
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val homeData = linkOpener?.homeLiveData
                updateLiveDataRegistration(2, homeData)
                homeWithMeta = homeData?.value
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val bannerVisibleData = linkOpener?.isBannerVisible
                updateLiveDataRegistration(3, bannerVisibleData)
                val appbarVisible = bannerVisibleData?.value ?: false
                dirtyFlags = dirtyFlags or (if (appbarVisible) 0x200L else 0x100L)
                // 0 and 8 are View.VISIBLE and View.GONE; a null LiveData or null value hides
                // stateView.
                viewVisibility = if (appbarVisible) 0 else 8
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val readyData = linkOpener?.isReady
                updateLiveDataRegistration(4, readyData)
                val ready = readyData?.value ?: false
                dirtyFlags = dirtyFlags or (if (ready) 0x800L else 0x400L)
                padding = if (ready) {
                    recyclerView.resources.getDimension(R.dimen.home_recycler_view_margin_vertical)
                } else {
                    recyclerView.resources.getDimension(R.dimen.none)
                }
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loadingData = linkOpener?.loading
                updateLiveDataRegistration(5, loadingData)
                loading = loadingData?.value ?: false
            }
        }
        if ((dirtyFlags and 0x2000L) != 0L) {
            // err!! holds because 0x2000 is set only when this pass found a non-null error.
            etext = root.context.getErrorMessage(err!!)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            // With no error the title becomes an empty string, replacing any earlier message.
            etext = (if (hasError) etext else "")
        }
        // Each view update runs under the same mask that computed its value, so default locals
        // from skipped blocks are never applied.
        if ((dirtyFlags and 0xc8L) != 0L) {
            stateView.root.visibility = viewVisibility
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            stateView.setTitle(etext)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapter.setPadding(recyclerView, padding)
        }

        if ((dirtyFlags and 0xc4L) != 0L) {
            val view = recyclerView
            // With a null home value the list is left as it was. The RecyclerView's adapter must
            // already be a GroupAdapter, or the cast below throws.
            homeWithMeta?.also {
                // Holds because homeWithMeta is non-null only when it came from linkOpener's
                // LiveData.
                val viewModel = linkOpener!!
                val list = ArrayList<Group>()
                val meta = it.meta
                // The brand group row comes first when meta marks it visible; brandGroup!! then
                // needs a non-null group whenever that flag is true.
                if (meta != null && meta.isBrandGroupVisible) {
                    list.add(HomeCommonBrandGroupItem(viewModel, it.meta!!.brandGroup!!, true))
                }

                val topBanners = it.meta?.topBanners
                // Top banners are added only for a non-empty list; missing attributes fall back to
                // TopBannerAttributes.default.
                if (topBanners != null && topBanners.isNotEmpty()) {
                    val topBannerAttributes = it.meta?.topBannerAttributes ?: OriginalHomeMeta.TopBannerAttributes.default
                    list.add(TopBannersItem(viewModel, topBanners, topBannerAttributes))
                }
                // The footer is added on every rebuild, even when meta is null, so it precedes the
                // product, banner, category and model rows.
                list.add(
                    FooterItem(
                    viewModel
                ))
                // Shopify is checked first. VeldeNor items are used only when Shopify is off.
                val shopifyItems: List<EcProduct>? = if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                    it.meta?.shopifyItems
                } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                    it.meta?.veldeNorItems
                } else {
                    null
                }
                // One row per product, in the selected list's order; a null list, or both store
                // flags off, adds none.
                shopifyItems?.forEach { product ->
                    list.add(EcProductItem(viewModel, product))
                }
                // The shop branch banner goes after the products and before the categories, and
                // only when meta has one.
                it.meta?.shopBranchBanner?.let { banner ->
                    list.add(ShopBranchBannerItem(viewModel, banner, false))
                }
                // Categories follow the same store choice as products, with the repository flags
                // read again for this list.
                val shopifyCategories: List<EcCategory>? = if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                    it.meta?.shopifyCategories
                } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                    it.meta?.veldeNorCategories
                } else {
                    null
                }
                // Dividers frame the categories: a top divider before the first, a plain divider
                // after each inner one and a bottom divider after the last. Example: A, B, C give
                // Divider(true), A, Divider(), B, Divider(), C, Divider(bottom) for seven rows,
                // and one category gives three. Positions come from indexOf, so a category equal
                // to an earlier one takes that earlier position.
                shopifyCategories?.forEach { category ->
                    if (shopifyCategories.indexOf(category) == 0) {
                        list.add(DividerItem(true))
                    }
                    list.add(EcCategoryItem(viewModel, category))
                    if (shopifyCategories.indexOf(category) + 1 != shopifyCategories.size) {
                        list.add(DividerItem())
                    } else {
                        list.add(DividerItem(bottom = true))
                    }
                }
                // Model rows go last, after every meta-derived row, and the complete list is
                // passed to the adapter at once.
                for (model: HomeModel in it.value) {
                    list.add(Home8ItemBinder(viewModel, model))
                }
                (view.adapter as GroupAdapter<*>).update(list)
            }
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            refreshLayout.setOnRefreshListener(listener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            refreshLayout.isRefreshing = loading
        }
        // Runs stateView's own bindings after its title and visibility are set above.
        executeBindingsOn(stateView)
    }

    /**
     * Overwrites the other bits, since 0x80 alone matches every mask used in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        stateView.invalidateAll()
        requestRebind()
    }

    /**
     * Only variable id 19, the linkOpener, is handled; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setLinkOpener(variable as HomeViewModel?)
        return true
    }

    /**
     * Passes the same owner to stateView so both bindings share one lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        stateView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Setting 0x40 makes the next pass read every LiveData from the new view model, re-register
     * each slot and rebuild the list.
     */
    override fun setLinkOpener(linkOpener: HomeViewModel?) {
        this.linkOpener = linkOpener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        // BR id of the linkOpener variable
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts

        /**
         * Four slots are declared: the include lives in the view at slot 1, and its error_item
         * binding is placed in slot 3.
         */
        init {
            INCLUDES =
                ViewDataBinding.IncludedLayouts(4)
            INCLUDES.setIncludes(
                1,
                arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
            )
        }
    }

    /**
     * A swipe calls viewModel.load(). executeBindings sets viewModel before it registers the
     * listener, so the lateinit is assigned on that path.
     */
    class MetaRefreshListener : SwipeRefreshLayout.OnRefreshListener {

        lateinit var viewModel: HomeViewModel

        override fun onRefresh() {
            viewModel.load()
        }
    }
}
