/*
 * Binds a HomeViewModel's LiveData to a swipe-to-refresh home screen made of a RecyclerView of
 * home items, an included error_item title view and the refresh spinner. Each source owns a bit in
 * dirtyFlags. onFieldChange and setHandler set these bits. executeBindings then snapshots the
 * bits, re-reads only the LiveData whose bit, handler bit or rebind bit is set, and pushes the
 * values to the views. A LiveData is observed only after a pass has registered it through
 * updateLiveDataRegistration. The included title binding is kept in step through
 * hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindingsOn.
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
import app.home.HomeModelItem
import app.home.HomeViewModel
import app.home.buildHomeItems
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.model.HomeModel
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

class HomeSimpleBinding : GridListBinding {
    /**
     * Bits: 0x1 title binding, 0x2 error, 0x4 homeLiveData, 0x8 isBannerVisible, 0x10 isReady,
     * 0x20 loading, 0x40 new handler, 0x80 full rebind. Bits from 0x100 up are set only on the
     * local copy inside executeBindings. The field starts at -1, but the constructor's
     * invalidateAll replaces that with 0x80.
     */
    var dirtyFlags: Long = -1L

    /**
     * Kept across passes so that a new handler reuses the same listener object; it stays null
     * until a pass runs with a non-null handler.
     */
    var refreshListener: SimpleRefreshListener? = null

    /**
     * mapBindings fills four slots: 0 the SwipeRefreshLayout, 1 the FrameLayout holding the
     * include, 2 the RecyclerView and 3 the included error_item binding, as declared in INCLUDES.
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
        setContainedBinding(includedLayout)
        recyclerView.tag = null
        (bindings[1] as FrameLayout).tag = null
        refreshLayout.tag = null

        root.setTag(R.id.dataBinding, this)
        // Schedules the first pass with every source marked dirty; nothing is bound or observed
        // before it runs.
        invalidateAll()
    }

    /**
     * Maps a change in an observed slot to its dirty bit: 0 is the title binding, and 1 to 5 are
     * the LiveData registered under the same indexes in executeBindings. Only field 0 counts; any
     * other field or index returns false and schedules nothing.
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

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Snapshots the flags and clears the shared field under the lock, so a change arriving
        // mid-pass sets a fresh bit and triggers another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val linkOpener = this.handler
        var loading = false
        var homeWithMeta: HomeWithMetaModel? = null
        var err: Throwable? = null
        var hasError = false
        var padding = 0f
        var listener: SimpleRefreshListener? = null
        var etext: String? = null
        var viewVisibility = 0
        // 0xfe covers every source bit except the title's 0x1. Each inner mask adds 0xc0 (new
        // handler or full rebind) to one source bit, so such a pass reads every LiveData. Example:
        // if only isBannerVisible changed, the flags are 0x8, only 0xc8 matches, and the other
        // four blocks are skipped.
        if ((dirtyFlags and 0xfeL) != 0L) {
            if ((dirtyFlags and 0xc2L) != 0L) {
                val errorData = linkOpener?.error
                updateLiveDataRegistration(1, errorData)
                err = errorData?.value
                hasError = err != null
                dirtyFlags = dirtyFlags or (if (hasError) 0x2000L else 0x1000L)
            }
            // With a null handler the listener stays null, and the later setOnRefreshListener call
            // clears any earlier listener.
            if ((dirtyFlags and 0xc0L) != 0L && linkOpener != null) {
                listener = refreshListener
                if (listener == null) {
                    listener = SimpleRefreshListener()
                    refreshListener = listener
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
                // 0 and 8 are View.VISIBLE and View.GONE, so the error view is hidden unless the
                // banner flag is true; a null LiveData or null value counts as false.
                viewVisibility = if (appbarVisible) 0 else 8
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val readyData = linkOpener?.isReady
                updateLiveDataRegistration(4, readyData)
                val ready = readyData?.value ?: false
                dirtyFlags = dirtyFlags or (if (ready) 0x800L else 0x400L)
                padding = recyclerView.resources.getDimension(
                    if (ready) R.dimen.home_recycler_view_margin_vertical else R.dimen.none
                )
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val loadingData = linkOpener?.loading
                updateLiveDataRegistration(5, loadingData)
                loading = loadingData?.value ?: false
            }
        }
        if ((dirtyFlags and 0x2000L) != 0L) {
            // err!! holds because 0x2000 is set only when err was non-null in this same pass.
            etext = root.context.getErrorMessage(err!!)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            // Without an error the title is set to an empty string, so an older message is not
            // left on screen.
            etext = (if (hasError) etext else "")
        }
        // The locals default to 0, 0f or false, and each is applied only under the mask that
        // computed it, so skipped blocks never push those defaults onto views.
        if ((dirtyFlags and 0xc8L) != 0L) {
            includedLayout.root.visibility = viewVisibility
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            includedLayout.setTitle(etext)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapter.setPadding(recyclerView, padding)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            val view = recyclerView
            // linkOpener!! holds because homeWithMeta can be non-null only when it was read from
            // linkOpener's LiveData. The RecyclerView must already hold a GroupAdapter, or the
            // cast throws.
            homeWithMeta?.also {
                val list = buildHomeItems(it, linkOpener!!)
                for (model: HomeModel in it.value) {
                    list.add(HomeModelItem(linkOpener, model))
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
        // Runs the included binding's own pass after this pass has set its title and visibility.
        executeBindingsOn(includedLayout)
    }

    /**
     * Assigns rather than ORs, dropping the other bits, because 0x80 alone matches every mask in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        includedLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Only variable id 19, the handler, is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setHandler(variable as HomeViewModel?)
        return true
    }

    /**
     * Forwards the owner so the included binding uses the same lifecycle as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * The 0x40 bit makes the next pass re-read every LiveData from the new view model and
     * re-register each slot against it.
     */
    override fun setHandler(handler: HomeViewModel?) {
        this.handler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        // BR id of the handler variable
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts

        init {
            // Four binding slots are declared: the include sits in the view at slot 1, and its
            // error_item binding is stored at slot 3.
            INCLUDES =
                ViewDataBinding.IncludedLayouts(4)
            INCLUDES.setIncludes(
                1,
                arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
            )
        }
    }

    /**
     * Forwards a swipe to viewModel.load(). executeBindings assigns viewModel before it registers
     * the listener, so onRefresh is not reached with the lateinit unset through that path.
     */
    class SimpleRefreshListener : SwipeRefreshLayout.OnRefreshListener {

        lateinit var viewModel: HomeViewModel

        override fun onRefresh() {
            viewModel.load()
        }
    }
}
