/*
 * Binds a HomeViewModel to a pull-to-refresh list screen that also holds an included error layout,
 * using Android data binding. Setters and LiveData observers only record which inputs changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads just the LiveData values whose bits are set, and pushes them to the views.
 * List contents come from buildHomeItems followed by one Home1Item per home entry, handed to the
 * RecyclerView's GroupAdapter. The adapter must already be set on the list when a home value
 * arrives, because it is cast without a check.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.Home1Item
import app.home.HomeViewModel
import app.home.buildHomeItems
import app.ui.adapters.ViewBindingAdapters
import com.meltenex.app.BR
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * The array comes from mapBindings: slot 0 is the refresh layout, 1 the frame hosting the include,
 * 2 the list and 3 the included TitleBinding.
 */
class HomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListScreenBinding(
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
        // The error_item layout is included inside the view in slot 1, and its binding is stored
        // in slot 3, which the constructor casts to TitleBinding.
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(4).apply { setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)) }
    }

    // Bits: 0 include, 1 error, 2 home, 3 banner visibility, 4 ready, 5 loading, 6 view model, 7 invalidate all
    private var mDirtyFlags: Long = -1

    /**
     * Runs after mDirtyFlags starts at -1, then invalidateAll narrows it to the invalidate-all
     * bit. The view tags were only needed by mapBindings to locate views, and the root tag lets
     * the binding be found again from its view.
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
     * A swipe calls load() on whatever model executeBindings last stored here.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            this.viewModel!!.load()
        }
    }

    /**
     * One listener is created lazily and reused on later passes; only its view model is replaced.
     */
    private var refreshListener: RefreshListener? = null

    override fun executeBindings() {
        // Bits are read and cleared in one locked step, so a change arriving during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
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

        // 0xfe is every bit except the include bit, so a change in the included binding alone
        // skips all reads here.
        if ((dirtyFlags and 0xfeL) != 0L) {
            // Each mask joins one input's bit with the view model bit and the invalidate bit
            // (0xc0). Example: an error change sets 2, and 2 and 0xc2 is 2, while 2 and 0xc4 is 0,
            // so only this branch reads. Each branch re-registers its LiveData, which moves
            // observation to the current model.
            if ((dirtyFlags and 0xc2L) != 0L) {
                val error = viewModel?.error
                updateLiveDataRegistration(1, error)
                throwble = error?.value
                booleanFlagError = throwble != null
                // 0x2000 marks that an error message has to be resolved
                dirtyFlags = dirtyFlags or if (booleanFlagError) 0x2000L else 0x1000L
            }
            // With a null model the local listener stays null, so the later setOnRefreshListener
            // call clears the swipe listener.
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
                // safeUnbox turns a null value into false, so an unset LiveData hides the error
                // layout.
                val bannerVisible = safeUnbox(isBannerVisible?.value)
                dirtyFlags = dirtyFlags or if (bannerVisible) 0x200L else 0x100L
                vilibilityBanner = if (bannerVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val isReady = viewModel?.isReady
                updateLiveDataRegistration(4, isReady)
                val readyCheckEndOffset = safeUnbox(isReady?.value)
                dirtyFlags = dirtyFlags or if (readyCheckEndOffset) 0x800L else 0x400L
                // When the ready flag is true the list gets the home vertical margin; otherwise it
                // gets R.dimen.none.
                swipeProgressViewEndOffset = mList.resources
                    .getDimension(if (readyCheckEndOffset) R.dimen.home_recycler_view_margin_vertical else R.dimen.none)
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loading = viewModel?.loading
                updateLiveDataRegistration(5, loading)
                swipeState = safeUnbox(loading?.value)
            }
        }

        // A message is looked up only when an error exists. If the error bit is set but there is
        // no error, the title becomes an empty string. If the bit is not set, no title is pushed
        // at all.
        var title: String? = if ((dirtyFlags and 0x2000L) != 0L) {
            root.context.getErrorMessage(throwble!!)
        } else {
            null
        }
        val flagError = dirtyFlags and 0xc2L
        if (flagError != 0L) {
            if (!booleanFlagError) {
                title = ""
            }
        } else {
            title = null
        }

        if ((dirtyFlags and 0xc8L) != 0L) {
            mInclude.root.visibility = vilibilityBanner
        }
        if (flagError != 0L) {
            mInclude.setTitle(title)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapters.setVerticalMargin(mList, swipeProgressViewEndOffset)
        }
        // A null home leaves the adapter's current items in place. For example, three entries in
        // home.value add three Home1Items after the items from buildHomeItems.
        if ((dirtyFlags and 0xc4L) != 0L) {
            val listView = mList
            val homeViewModel = viewModel!!
            val home = modelHomeWithMeta
            if (home != null) {
                val list = buildHomeItems(home, homeViewModel)
                val homeItems = home.value.map { Home1Item(homeViewModel, it) }
                list.addAll(homeItems)
                (listView.adapter as GroupAdapter<*>).update(list)
            }
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            mRefresh.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            mRefresh.isRefreshing = swipeState
        }
        // The included binding is executed last, so the visibility and title set above are applied
        // to it in this same pass.
        executeBindingsOn(mInclude)
    }

    /**
     * Also reports pending work when only the included binding is dirty.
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
     * Sets only bit 7, which every mask includes, so the next pass runs every branch.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        mInclude.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId matches the ids given to updateLiveDataRegistration, with 0 for the included
     * binding. Returning true tells the framework a rebind is needed.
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
     * Only a whole-object change (BR._all) marks the bit. Any other field id returns false, and
     * the other onChange handlers below follow the same rule.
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
     * Bit 6 is in every LiveData mask, so a new model makes every branch re-read and re-register
     * against its LiveData.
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
     * Only id 19 is accepted, which is the same id setViewModel notifies. Any other id returns
     * false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as HomeViewModel?)
        return true
    }

    /**
     * The included binding needs the owner too, or its own LiveData bindings would not observe.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mInclude.setLifecycleOwner(lifecycleOwner)
    }
}
