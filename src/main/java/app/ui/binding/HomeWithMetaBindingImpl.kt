/*
 * Binds a HomeViewModel to a pull-to-refresh article list with an included error layout. It uses
 * the same dirty-bit scheme: observers and setters set bits and request a rebind, and
 * executeBindings clears them and updates only the affected views. Unlike a flat list, it builds
 * the list from the home model's meta. An optional brand group comes first, then items for each
 * article group, chosen by section type. The resulting groups replace the contents of the list's
 * GroupAdapter in one update call.
 */
package app.ui.binding

import app.ui.adapters.ViewBindingAdapters
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import items.ArticleItem
import app.article.ArticleRatioItem
import app.home.DividerItem
import items.HeaderItem
import app.home.HomeCommonBrandGroupItem
import app.home.HomeViewModel
import com.meltenex.app.BR
import com.meltenex.app.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.data.ArticleGroupType
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * Slots from mapBindings are 0 refresh layout, 1 include host frame, 2 list and 3 included
 * TitleBinding, and they are passed to ListPageBinding in that order.
 */
class HomeWithMetaBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListPageBinding(
    bindingComponent, root,
    bindings[3] as TitleBinding?,
    bindings[2] as RecyclerView?,
    bindings[0] as SwipeRefreshLayout?
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null)
    )

    companion object {
        // Four binding slots are used. The error_item include sits under slot 1 and is bound into
        // slot 3.
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(4).apply { setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)) }
    }

    // Bits: 0 include, 1 error, 2 home, 3 banner visibility, 4 ready, 5 loading, 6 view model, 7 invalidate all
    private var mDirtyFlags: Long = -1

    /**
     * invalidateAll at the end ensures the first pass reads every LiveData and registers every
     * observer.
     */
    init {
        setContainedBinding(mInclude)
        mList.tag = null
        (bindings[1] as FrameLayout).tag = null
        mRefresh.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Holds the model so a swipe can call load(); it is only attached after a non-null model is
     * stored.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            this.viewModel!!.load()
        }
    }

    /**
     * Kept across passes so a model change swaps the reference instead of allocating a new
     * listener.
     */
    private var refreshListener: RefreshListener? = null

    override fun executeBindings() {
        // Clearing under the same lock the onChange handlers use keeps concurrent bit updates from
        // being dropped.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val viewModel: HomeViewModel? = mViewModel
        var swipeProgressViewEndOffset = 0f
        var throwble: Throwable? = null
        var booleanFlagError = false
        var refreshListener: RefreshListener? = null
        var modelHomeWithMeta: HomeWithMetaModel? = null
        var vilibilityBanner = 0
        var swipeState = false

        // Skipped entirely when only bit 0 (the included binding) is dirty.
        if ((dirtyFlags and 0xfeL) != 0L) {
            // Example: after setViewModel, bit 6 (64) is set, and 64 meets every mask below, so
            // all five LiveData are read and re-registered.
            if ((dirtyFlags and 0xc2L) != 0L) {
                val error = viewModel?.error
                updateLiveDataRegistration(1, error)
                throwble = error?.value
                booleanFlagError = throwble != null
                // 0x2000 marks that an error message has to be resolved
                dirtyFlags = dirtyFlags or if (booleanFlagError) 0x2000L else 0x1000L
            }
            // A null model leaves the local listener null, which later removes the swipe listener.
            if ((dirtyFlags and 0xc0L) != 0L && viewModel != null) {
                val listener = this.refreshListener ?: RefreshListener().also { this.refreshListener = it }
                listener.viewModel = viewModel
                refreshListener = listener
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val home = viewModel?.homeLiveData
                updateLiveDataRegistration(2, home)
                modelHomeWithMeta = home?.value
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val isBannerVisible = viewModel?.isBannerVisible
                updateLiveDataRegistration(3, isBannerVisible)
                // A null LiveData or null value counts as false, giving GONE.
                val bannerVisible = safeUnbox(isBannerVisible?.value)
                dirtyFlags = dirtyFlags or if (bannerVisible) 0x200L else 0x100L
                vilibilityBanner = if (bannerVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val isReady = viewModel?.isReady
                updateLiveDataRegistration(4, isReady)
                val readyCheckEndOffset = safeUnbox(isReady?.value)
                dirtyFlags = dirtyFlags or if (readyCheckEndOffset) 0x800L else 0x400L
                // The ready flag picks between two dimension resources for the list's vertical
                // margin.
                swipeProgressViewEndOffset = mList.resources
                    .getDimension(if (readyCheckEndOffset) R.dimen.home_recycler_view_margin_vertical else R.dimen.none)
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loading = viewModel?.loading
                updateLiveDataRegistration(5, loading)
                swipeState = safeUnbox(loading?.value)
            }
        }

        // The error text is resolved only when the error branch found a non-null throwable.
        var title: String? = if ((dirtyFlags and 0x2000L) != 0L) {
            root.context.getErrorMessage(throwble!!)
        } else {
            null
        }
        // When error inputs changed but no error exists, the title is set to an empty string. When
        // they did not change, setTitle is skipped.
        val flagError = dirtyFlags and 0xc2L
        if (flagError != 0L) {
            if (!booleanFlagError) {
                title = ""
            }
        } else {
            title = null
        }

        // Visibility is only pushed when the banner input, the model or invalidate-all changed.
        if ((dirtyFlags and 0xc8L) != 0L) {
            mInclude.root.visibility = vilibilityBanner
        }
        if (flagError != 0L) {
            mInclude.setTitle(title)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapters.setVerticalMargin(mList, swipeProgressViewEndOffset)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            val listView = mList
            val homeViewModel = viewModel!!
            val home = modelHomeWithMeta
            // A null home skips the update, so the previous list stays shown.
            if (home != null) {
                // Without meta this list is empty, so the adapter is updated with only what was
                // added before it, which may be nothing.
                val dataBindingList = home.meta?.articleGroups ?: emptyList()
                val list = ArrayList<Group>()
                val meta = home.meta
                // The brand group goes first and needs a non-null brandGroup whenever
                // isBrandGroupVisible is true.
                if (meta != null && meta.isBrandGroupVisible) {
                    list.add(HomeCommonBrandGroupItem(homeViewModel, meta.brandGroup!!, true))
                }
                // Groups are emitted in their stored order, and the index is kept only to look
                // back one group.
                dataBindingList.forEachIndexed { index, group ->
                    when (group.sectionType) {
                        // TOP and PICK_UP articles differ only in the ratio passed to
                        // ArticleRatioItem.
                        ArticleGroupType.TOP -> {
                            for (article in group.articles) {
                                list.add(ArticleRatioItem(homeViewModel, article, 0.84745765f))
                            }
                        }
                        ArticleGroupType.PICK_UP -> {
                            for (article in group.articles) {
                                list.add(ArticleRatioItem(homeViewModel, article, 1.58f))
                            }
                        }
                        // Example: [PICK_UP with 2 articles, MULTI_COLUMN named with 3 articles]
                        // gives 2 ratio items, then a divider, a header and 3 ArticleItems, 7 in
                        // all.
                        ArticleGroupType.MULTI_COLUMN -> {
                            // A divider separates a multi column section from a preceding pick up section
                            val previousGroup = dataBindingList.getOrNull(index - 1)
                            if (previousGroup?.sectionType == ArticleGroupType.PICK_UP) {
                                list.add(DividerItem())
                            }
                            // A null section name adds no header, but its articles are still
                            // added.
                            val sectionName = group.sectionName
                            if (sectionName != null) {
                                list.add(HeaderItem(sectionName))
                            }
                            for (article in group.articles) {
                                list.add(ArticleItem(homeViewModel, article))
                            }
                        }
                        else -> Unit
                    }
                }
                (listView.adapter as GroupAdapter<*>).update(list)
            }
        }
        // Setting a null listener here clears any earlier one when the model is null.
        if ((dirtyFlags and 0xc0L) != 0L) {
            mRefresh.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            mRefresh.isRefreshing = swipeState
        }
        // Runs the included binding after its title and visibility are set, so they apply in this
        // same pass.
        executeBindingsOn(mInclude)
    }

    /**
     * True while any bit remains set here or in the included binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 7 alone suffices, because every mask in executeBindings contains it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        mInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Ids 1 to 5 are the same ids registered in executeBindings, and 0 is the included binding.
     * Unknown ids return false.
     */
    override fun onFieldChange(
        localFieldId: Int, `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeInclude(`object` as TitleBinding?, fieldId)
            1 -> return onChangeViewModelError(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelHomeLiveData(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelIsBannerVisible(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelIsReady(`object` as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelLoading(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Each handler marks its own bit (1, 2, 4, 8, 16, 32) only for BR._all. The bit then selects
     * the matching mask in the next pass.
     */
    private fun onChangeInclude(`object`: TitleBinding?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 1
            }
            true
        }
    }

    private fun onChangeViewModelError(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 2
            }
            true
        }
    }

    private fun onChangeViewModelHomeLiveData(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 4
            }
            true
        }
    }

    private fun onChangeViewModelIsBannerVisible(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 8
            }
            true
        }
    }

    private fun onChangeViewModelIsReady(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 16
            }
            true
        }
    }

    private fun onChangeViewModelLoading(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId != BR._all) {
            false
        } else {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags or 32
            }
            true
        }
    }

    /**
     * The bit is set before requestRebind so the scheduled pass sees the change.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 64
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Only id 19 maps to the view model, and any other id is rejected.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as HomeViewModel?)
        return true
    }

    /**
     * The included binding gets the same owner so its LiveData bindings observe along with this
     * one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mInclude.setLifecycleOwner(lifecycleOwner)
    }
}
