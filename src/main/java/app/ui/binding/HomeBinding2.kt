/*
 * Binds a HomeViewModel to a swipe-to-refresh list layout: an included error_item title sits in a
 * FrameLayout above a RecyclerView. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * under a lock and then request a rebind. executeBindings takes and clears those bits, reads only
 * the LiveData whose bits are set, and pushes the values into the title, the list margin, the
 * adapter and the refresh layout. Bits 0x1 to 0x20 stand for the include and five LiveData
 * sources, 0x40 for the view model and 0x80 for a full invalidation; higher bits only record which
 * branch a value took.
 */
package app.ui.binding

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.briralix.core.Briralix
import app.home.DividerItem
import app.home.HomeCardItem
import app.home.HomeCommonBrandGroupItem
import app.home.HomeViewModel
import app.home.ShopBranchBannerItem
import app.home.TopBannersItem
import items.EcCategoryItem
import items.EcProductItem
import items.FooterItem
import app.ui.adapters.ViewBindingAdapters
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.data.shopify.EcProduct
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * The array from mapBindings holds the SwipeRefreshLayout at 0, the FrameLayout that hosts the
 * include at 1, the RecyclerView at 2 and the included TitleBinding at 3. The casts fail if the
 * layout does not give that order.
 */
class HomeBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RefreshListBinding(
    bindingComponent,
    root,
    bindings[3] as TitleBinding,
    bindings[2] as RecyclerView,
    bindings[0] as SwipeRefreshLayout
) {

    /**
     * One listener is reused across rebinds; executeBindings points it at the current view model
     * instead of creating a new one.
     */
    @JvmField
    var mViewModelOnRefreshAndroidXSwipeRefreshLayoutOnRefreshListener: RefreshListener? = null
    /**
     * Starts with every bit set until init runs invalidateAll, which replaces it with 0x80.
     */
    @JvmField
    var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null)
    )

    /**
     * Clears the view tags that mapBindings used to find the views and registers this binding on
     * the root under R.id.dataBinding. It then schedules a full first bind.
     */
    init {
        // Makes the included title binding report to this one, so its rebind requests go through
        // this binding.
        setContainedBinding(titleInclude)
        recyclerView.setTag(null)
        (bindings[1] as FrameLayout).setTag(null)
        refreshLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * The flags are copied and cleared under the lock first, so a change that arrives while views
     * update sets fresh bits for another pass. Each mask joins a source bit with 0x40 and 0x80.
     * For example, 0xc4 is the home data bit 0x4 plus the view model and invalidate-all bits, so
     * swapping the view model re-reads and re-observes every LiveData.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var bottomMargin = 0.0f
        var error: Throwable? = null
        var hasError = false
        var onRefresh: RefreshListener? = null
        var homeWithMetaModel: HomeWithMetaModel? = null
        var loading = false
        var errorVisibility = 0
        // 0xfe covers every bit except 0x1, so a change in the include alone skips all reads and
        // only reaches executeBindingsOn at the end.
        if ((dirtyFlags and 0xfeL) != 0L) {
            if ((dirtyFlags and 0xc2L) != 0L) {
                val errorLiveData = viewModel?.error
                // Re-registers under local field 1, so later values from this LiveData arrive in
                // onFieldChange. With no view model the LiveData is null and error stays null.
                updateLiveDataRegistration(1, errorLiveData)
                error = errorLiveData?.value
                hasError = error != null
                // 0x2000 marks that an error message must be built. 0x1000 records the no-error
                // case, but nothing reads it.
                if (hasError) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
            // With no view model, onRefresh stays null and the refresh layout later gets a null
            // listener.
            if ((dirtyFlags and 0xc0L) != 0L && viewModel != null) {
                var listener = mViewModelOnRefreshAndroidXSwipeRefreshLayoutOnRefreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    mViewModelOnRefreshAndroidXSwipeRefreshLayoutOnRefreshListener = listener
                }
                listener.value = viewModel
                onRefresh = listener
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val homeLiveData = viewModel?.homeLiveData
                updateLiveDataRegistration(2, homeLiveData)
                homeWithMetaModel = homeLiveData?.value
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val isErrorVisible = viewModel?.isBannerVisible
                updateLiveDataRegistration(3, isErrorVisible)
                // safeUnbox turns a missing view model, LiveData or value into false, which hides
                // the title.
                val errorVisible = ViewDataBinding.safeUnbox(isErrorVisible?.value)
                dirtyFlags = dirtyFlags or (if (errorVisible) 512L else 256L)
                errorVisibility = if (!errorVisible) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val hasVerticalMargin = viewModel?.isReady
                updateLiveDataRegistration(4, hasVerticalMargin)
                // A missing isReady value counts as false and selects R.dimen.none.
                val withMargin = ViewDataBinding.safeUnbox(hasVerticalMargin?.value)
                dirtyFlags = dirtyFlags or (if (withMargin) 2048L else 1024L)
                val resources: Resources
                val dimenId: Int
                if (withMargin) {
                    resources = recyclerView.resources
                    dimenId = R.dimen.home_recycler_view_margin_vertical
                } else {
                    resources = recyclerView.resources
                    dimenId = R.dimen.none
                }
                // getDimension returns pixels, so a 16dp resource on a screen with density 2.0
                // gives 32f.
                bottomMargin = resources.getDimension(dimenId)
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loadingLiveData = viewModel?.loading
                updateLiveDataRegistration(5, loadingLiveData)
                // A null loading value unboxes to false, which stops the refresh spinner.
                loading = ViewDataBinding.safeUnbox(loadingLiveData?.value)
            }
        }
        // The message is built only when 0x2000 is set, which happens only alongside a non-null
        // error, so the !! holds.
        var errorStr: String? = if ((dirtyFlags and 0x2000L) != 0L) root.context.getErrorMessage(error!!) else null
        // When the error bits are set, a missing error clears the title with an empty string.
        // Otherwise errorStr stays null but goes unused, because setTitle runs under the same
        // mask.
        if ((dirtyFlags and 0xc2L) != 0L) {
            if (!hasError) {
                errorStr = ""
            }
        } else {
            errorStr = null
        }
        // Title visibility follows isBannerVisible rather than whether an error exists: true gives
        // VISIBLE, and false or missing gives GONE.
        if ((dirtyFlags and 0xc8L) != 0L) {
            titleInclude.root.setVisibility(errorVisibility)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            titleInclude.setTitle(errorStr)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapters.setVerticalMargin(recyclerView, bottomMargin)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            // rebuilds the home sections from the current home data
            val view = recyclerView
            // A null home value leaves the adapter's current items in place instead of clearing
            // the list.
            if (homeWithMetaModel != null) {
                // Sections are added in display order: brand group, top banners, one card per home
                // model, shop branch banner, footer, then store products and categories.
                val list = ArrayList<Item<*>>()
                val meta = homeWithMetaModel.meta
                if (meta != null && meta.isBrandGroupVisible) {
                    // A meta that says the brand group is visible must also carry brandGroup, or
                    // the !! throws.
                    val brandGroup = meta.brandGroup!!
                    list.add(HomeCommonBrandGroupItem(viewModel, brandGroup, true))
                }
                val meta1 = homeWithMetaModel.meta
                if (meta1 != null) {
                    val topBanners = meta1.topBanners
                    if (topBanners != null && topBanners.isNotEmpty()) {
                        val attributes = meta1.topBannerAttributes
                            ?: OriginalHomeMeta.TopBannerAttributes.default
                        list.add(TopBannersItem(viewModel, topBanners, attributes))
                    }
                }
                for (homeModel in homeWithMetaModel.value) {
                    list.add(HomeCardItem(viewModel, homeModel))
                }
                val meta2 = homeWithMetaModel.meta
                if (meta2 != null) {
                    val shopBranchBanner = meta2.shopBranchBanner
                    if (shopBranchBanner != null) {
                        list.add(ShopBranchBannerItem(viewModel, shopBranchBanner, false))
                    }
                }
                // The footer comes before the store products and categories, so those rows appear
                // below it.
                list.add(FooterItem(viewModel))
                // Shopify wins over VeldeNor when both flags are on, and with neither flag no
                // products are added. The repository is created again for each check.
                val shopifyItems: List<EcProduct>? = if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                    homeWithMetaModel.meta?.shopifyItems
                } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                    homeWithMetaModel.meta?.veldeNorItems
                } else {
                    null
                }
                if (shopifyItems != null) {
                    for (product in shopifyItems) {
                        list.add(EcProductItem(viewModel, product))
                    }
                }
                // Categories use the same Shopify-then-VeldeNor choice as the products.
                val shopifyCategories: List<EcCategory>? = if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled) {
                    homeWithMetaModel.meta?.shopifyCategories
                } else if (Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled) {
                    homeWithMetaModel.meta?.veldeNorCategories
                } else {
                    null
                }
                if (shopifyCategories != null) {
                    // Categories [A, B] give top divider, A, divider, B, bottom divider. A single
                    // category gives top divider, A, bottom divider.
                    for (category in shopifyCategories) {
                        if (shopifyCategories.indexOf(category) == 0) {
                            list.add(DividerItem(top = true))
                        }
                        list.add(EcCategoryItem(viewModel, category))
                        if (shopifyCategories.indexOf(category) + 1 != shopifyCategories.size) {
                            list.add(DividerItem())
                            continue
                        }
                        list.add(DividerItem(bottom = true))
                    }
                }
                // The adapter must already be a GroupAdapter set elsewhere; the cast fails
                // otherwise, and update replaces its items with the new list.
                val adapter = view.adapter
                (adapter as GroupAdapter<*>).update(list)
            }
        }
        // The listener is re-attached only when the view model changes or on a full invalidate,
        // because the same object is reused.
        if ((dirtyFlags and 0xc0L) != 0L) {
            refreshLayout.setOnRefreshListener(onRefresh)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            refreshLayout.setRefreshing(loading)
        }
        // Runs any pending bindings of the included title after this binding's own updates.
        executeBindingsOn(titleInclude)
    }

    /**
     * Also reports pending work in the include, so a check on this binding covers the title too.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x80 instead of ORing it, because that bit alone selects every branch in
     * executeBindings. The include is invalidated on its own.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        titleInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Only a whole-object change, field id 0, marks the bit. Other field ids, and local ids
     * outside 0 to 5, return false and schedule nothing.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        // 0 is the included error item, 1..5 are the observed view model live data
        val dirtyBit = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            else -> return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or dirtyBit
                changed = true
            }
        }
        return changed
    }

    /**
     * 19 is the only variable id accepted, the same id that setViewModel announces; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as HomeViewModel?)
        return true
    }

    /**
     * Passes the owner down so the include's LiveData observers follow the same lifecycle.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        titleInclude.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 0x40 is part of every LiveData mask, so the next pass re-reads and re-registers every source
     * from the new view model.
     */
    public override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Forwards pull-to-refresh to the view model's load. value is set only when a non-null view
     * model was bound, and otherwise no listener is attached.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var value: HomeViewModel? = null

        override fun onRefresh() {
            value!!.load()
        }
    }

    companion object {
        /**
         * Tells mapBindings to inflate the error_item layout inside the view at binding index 1
         * and store its binding at index 3.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)

        init {
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
