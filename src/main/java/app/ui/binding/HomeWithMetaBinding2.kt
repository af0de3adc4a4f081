/*
 * Binds a HomeViewModel to a swipe-to-refresh list with an included error_item title. The list
 * rows come from buildHomeItems, followed by one Home4Item per home model. State changes set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those bits,
 * reads only the LiveData whose bits are set, and updates the title, the list margin, the adapter
 * and the refresh layout. Bits 0x1 to 0x20 stand for the include and five LiveData sources, 0x40
 * for the view model and 0x80 for a full invalidation.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.Home4Item
import app.home.HomeViewModel
import app.home.buildHomeItems
import app.ui.adapters.ViewBindingAdapters
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.model.HomeModel
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * mapBindings must yield the SwipeRefreshLayout at 0, the include's host FrameLayout at 1, the
 * RecyclerView at 2 and the TitleBinding at 3, or these casts fail.
 */
class HomeWithMetaBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RefreshListAltBinding(
    bindingComponent,
    root,
    bindings[3] as TitleBinding,
    bindings[2] as RecyclerView,
    bindings[0] as SwipeRefreshLayout
) {

    /**
     * Reused across rebinds and pointed at whichever view model is current.
     */
    @JvmField
    var mViewModelOnRefreshAndroidXSwipeRefreshLayoutOnRefreshListener: RefreshListener? = null
    /**
     * All bits start set; init's invalidateAll then replaces them with 0x80.
     */
    @JvmField
    var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null)
    )

    /**
     * Clears the lookup tags left by mapBindings, links the include to this binding, registers
     * this binding on the root and schedules the first full bind.
     */
    init {
        setContainedBinding(titleInclude)
        recyclerView.setTag(null)
        (bindings[1] as FrameLayout).setTag(null)
        refreshLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * The flags are copied and cleared under the lock, so changes during the view updates set
     * fresh bits for another pass. Each mask pairs a source bit with 0x40 and 0x80, so a new view
     * model or a full invalidate re-reads every source.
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
        // A change in only the include, bit 0x1, skips every read here.
        if ((dirtyFlags and 0xfeL) != 0L) {
            if ((dirtyFlags and 0xc2L) != 0L) {
                val errorLiveData = viewModel?.error
                // Re-registering under local field 1 routes later values to onFieldChange; with no
                // view model the error stays null.
                updateLiveDataRegistration(1, errorLiveData)
                error = errorLiveData?.value
                hasError = error != null
                if (hasError) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
            // Without a view model the refresh layout later receives a null listener.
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
                // A missing view model, LiveData or value unboxes to false, which hides the title.
                val errorVisible = ViewDataBinding.safeUnbox(isErrorVisible?.value)
                dirtyFlags = dirtyFlags or (if (errorVisible) 512L else 256L)
                errorVisibility = if (!errorVisible) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val hasVerticalMargin = viewModel?.isReady
                updateLiveDataRegistration(4, hasVerticalMargin)
                val withMargin = ViewDataBinding.safeUnbox(hasVerticalMargin?.value)
                dirtyFlags = dirtyFlags or (if (withMargin) 2048L else 1024L)
                // The isReady value chooses the dimension, and a missing value picks R.dimen.none;
                // the result is in pixels.
                bottomMargin = recyclerView.resources.getDimension(
                    if (withMargin) R.dimen.home_recycler_view_margin_vertical else R.dimen.none
                )
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loadingLiveData = viewModel?.loading
                updateLiveDataRegistration(5, loadingLiveData)
                loading = ViewDataBinding.safeUnbox(loadingLiveData?.value)
            }
        }
        // Built only when 0x2000 was set beside a non-null error, which the !! relies on.
        val errorMessage: String? = if ((dirtyFlags and 0x2000L) != 0L) root.context.getErrorMessage(error!!) else null
        val errorStr: String? = if ((dirtyFlags and 0xc2L) != 0L) {
            // An empty string clears the title when no error exists. The null branch is never
            // passed on, because setTitle runs under the same mask.
            if (!hasError) "" else errorMessage
        } else {
            null
        }
        // Visibility follows isBannerVisible, not the error: true shows the title, and false or
        // missing sets GONE.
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
            // A null home value keeps the adapter's existing rows.
            if (homeWithMetaModel != null) {
                // buildHomeItems must return a mutable list, because the home model rows are
                // appended after whatever it builds.
                val list = buildHomeItems(homeWithMetaModel, viewModel)
                val value: Iterable<HomeModel> = homeWithMetaModel.value
                val homeItems = value.map { Home4Item(viewModel, it) }
                list.addAll(homeItems)
                // The adapter must already be a GroupAdapter, or the cast fails; update swaps in
                // the new rows.
                val adapter = view.adapter
                (adapter as GroupAdapter<*>).update(list)
            }
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            refreshLayout.setOnRefreshListener(onRefresh)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            refreshLayout.setRefreshing(loading)
        }
        // Flushes the included title's pending bindings after this binding's own updates.
        executeBindingsOn(titleInclude)
    }

    /**
     * Pending work in the include counts too.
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
     * 0x80 alone selects every branch, so it overwrites the flags; the include is invalidated
     * separately.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        titleInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Only a whole-object change, field id 0, sets the bit. Unknown local ids and other field ids
     * return false.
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
     * Only variable id 19, the id setViewModel announces, is accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as HomeViewModel?)
        return true
    }

    /**
     * Keeps the include's LiveData observers on the same lifecycle owner.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        titleInclude.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 0x40 is in every LiveData mask, so all sources are re-read from the new view model.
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
     * Calls load on the bound view model. It is attached only after a non-null view model was
     * bound.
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
         * Inflates error_item inside the view at index 1 and stores its binding at index 3.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)

        init {
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
