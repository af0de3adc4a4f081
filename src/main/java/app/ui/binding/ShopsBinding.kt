/*
 * Binds a ShopsViewModel to a paged shop list made of a swipe-to-refresh layout, an
 * EndlessRecyclerView and an included error_item layout. Changes to the view model or its LiveData
 * set bits in dirtyFlags. executeBindings takes those bits, re-reads only the matching LiveData,
 * and updates the refresh state, the include's visibility and title, the scroll listener switch
 * and the adapter's list. Paging runs back through the binding: loadMoreListener, attached on a
 * full invalidation, calls loadMore, which asks the view model for more only while hasNextPageData
 * is true.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.LoadMoreListener
import app.shop.click.ShopListAdapter
import app.shop.click.ShopsViewModel
import com.meltenex.app.R
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.model.ShopModel
import sc.stamp.briralix.template.ui.EndlessRecyclerView
import util.getErrorMessage

/**
 * The casts fix the layout of the mapped array: slot 0 is the refresh layout, 1 the FrameLayout
 * holding the include, 2 the list and 3 the error_item binding used as the TitleBinding.
 */
class ShopsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : FeedBinding(
        bindingComponent,
        root,
        bindings[3] as TitleBinding,
        bindings[0] as SwipeRefreshLayout,
        bindings[2] as EndlessRecyclerView
), LoadMoreListener.LoadMoreHost {
    /**
     * Created on the first bind with a view model and reused after that, with its view model
     * updated on each such bind.
     */
    @JvmField
    var refreshListener: ShopsRefreshListener? = null
    /**
     * Bits 1 to 32 track the LiveData under local ids 0 to 5, 64 the view model and 128 a full
     * invalidation. Bits 256 to 2048 record branch results inside executeBindings. The starting -1
     * is replaced by 128 in init.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * Built with this binding as its host, so load-more requests come back to loadMore.
     */
    @JvmField
    val loadMoreListener: LoadMoreListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null))

    init {
        setContainedBinding(include)
        (bindings[1] as FrameLayout).tag = null
        refresh.tag = null
        recycler.tag = null
        root.setTag(R.id.dataBinding, this)
        // Assigned before invalidateAll, so it exists by the first pass, which attaches it to the
        // list on bit 128.
        loadMoreListener = LoadMoreListener(this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock; bits set during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue = false
        var androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue2 = 0
        var androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue3 = false
        var androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue5: List<ShopModel>? = null
        var shopsRefreshListener: ShopsRefreshListener? = null
        val viewModel = mViewModel
        var androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue6 = false
        var shopsViewModelErrorDataGetValue: Throwable? = null
        // For example, a new list in shopsData sets bit 4: 4 and 196 is nonzero, so only the list
        // block runs and the adapter gets the new list, while the error, progress and refresh
        // blocks are skipped.
        if (dirtyFlags and 254L != 0L) {
            if (dirtyFlags and 194L != 0L) {
                val shopsViewModelErrorData = viewModel?.errorData
                // Registered under local id 1, so a change comes back as bit 2; a null view model
                // passes null and drops the registration.
                this.updateLiveDataRegistration(1, shopsViewModelErrorData)

                shopsViewModelErrorDataGetValue = shopsViewModelErrorData?.value
                androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue6 = shopsViewModelErrorDataGetValue != null
                // 2048 means an error message must be formatted, 1024 that there is none.
                if (androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue6) {
                    dirtyFlags = dirtyFlags or 2048L
                } else {
                    dirtyFlags = dirtyFlags or 1024L
                }
            }
            // Runs only on a new view model or a full invalidation; without a view model the
            // listener stays null, and setOnRefreshListener clears it.
            if (dirtyFlags and 192L != 0L && viewModel != null) {
                shopsRefreshListener = refreshListener
                if (shopsRefreshListener == null) {
                    shopsRefreshListener = ShopsRefreshListener()
                    this.refreshListener = shopsRefreshListener
                }
                shopsRefreshListener.viewModel = viewModel
            }
            if (dirtyFlags and 196L != 0L) {
                val shopsData = viewModel?.shopsData
                this.updateLiveDataRegistration(2, shopsData)

                // Read as it is; a null list is handed to the adapter unchanged.
                androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue5 = shopsData?.value
            }
            if (dirtyFlags and 200L != 0L) {
                val shopsViewModelHasNextPageData = viewModel?.hasNextPageData
                this.updateLiveDataRegistration(3, shopsViewModelHasNextPageData)

                // A null value reads as false, which turns off the list's scroll listener below.
                androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue3 = ViewDataBinding.safeUnbox(shopsViewModelHasNextPageData?.value)
            }
            if (dirtyFlags and 208L != 0L) {
                val shopsViewModelShowProgressData = viewModel?.showProgressData
                this.updateLiveDataRegistration(4, shopsViewModelShowProgressData)

                val shopsViewModelShowProgressDataValue = ViewDataBinding.safeUnbox(shopsViewModelShowProgressData?.value)
                if (shopsViewModelShowProgressDataValue) {
                    dirtyFlags = dirtyFlags or 512L
                } else {
                    dirtyFlags = dirtyFlags or 256L
                }

                // The include is VISIBLE while showProgressData is true and GONE otherwise,
                // including when it is null.
                androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue2 = if (shopsViewModelShowProgressDataValue) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 224L != 0L) {
                val shopsViewModelLoadingData = viewModel?.loadingData
                this.updateLiveDataRegistration(5, shopsViewModelLoadingData)
                // Drives the refresh spinner; null reads as false.
                androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue = ViewDataBinding.safeUnbox(shopsViewModelLoadingData?.value)
            }
        }

        // Formatted only when there is an error; otherwise it stays null.
        val baseScreenContentLayoutErrorItemRootContextViewModelErrorDataValue: String? =
                if (dirtyFlags and 2048L != 0L) root.context.getErrorMessage(shopsViewModelErrorDataGetValue!!) else null

        var baseScreenContentLayoutErrorItemRootContextViewModelErrorDataGetValue: String? = null
        // When neither the error LiveData nor the view model bits changed, the title is left as it
        // was; otherwise it becomes the message, or an empty string when there is no error.
        if (dirtyFlags and 194L != 0L) {
            if (!androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue6) {
                baseScreenContentLayoutErrorItemRootContextViewModelErrorDataGetValue = ""
            } else {
                baseScreenContentLayoutErrorItemRootContextViewModelErrorDataGetValue = baseScreenContentLayoutErrorItemRootContextViewModelErrorDataValue
            }
        }
        if (dirtyFlags and 208L != 0L) {
            // The error_item include follows the progress flag, not the error.
            this.include.root.visibility = androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue2
        }
        if (dirtyFlags and 194L != 0L) {
            this.include.setTitle(baseScreenContentLayoutErrorItemRootContextViewModelErrorDataGetValue)
        }
        if (dirtyFlags and 192L != 0L) {
            this.refresh.setOnRefreshListener(shopsRefreshListener)
        }
        if (dirtyFlags and 224L != 0L) {
            this.refresh.isRefreshing = androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue
        }
        if (dirtyFlags and 200L != 0L) {
            // The scroll listener is switched off as soon as hasNextPageData is false or missing.
            this.recycler.scrollListener.enabled = androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue3
        }
        // Only a full invalidation attaches the load-more listener; a later view model change
        // keeps the one already set.
        if (dirtyFlags and 128L != 0L) {
            val shopsBindingLoadMoreListener: LoadMoreListener? = loadMoreListener
            if (shopsBindingLoadMoreListener != null) {
                this.recycler.setOnLoadMoreListener(shopsBindingLoadMoreListener)
            }
        }
        if (dirtyFlags and 196L != 0L) {
            (this.recycler.adapter as ShopListAdapter).submitList(androidxDatabindingViewDataBindingSafeUnboxShopsViewModelErrorDataValue5)
        }
        // Applies the include's own pending changes, including the title set above.
        executeBindingsOn(this.include)
    }

    /**
     * True if this binding or the included one still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (include.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the pending bits; 128 alone matches every mask in executeBindings,
            // including the load-more attach.
            dirtyFlags = 128L
        }
        include.invalidateAll()
        requestRebind()
    }

    /**
     * Each local id 0 to 5 sets its bit, 1 to 32, when the whole value changed, which is field id
     * 0; returning true makes the framework schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
            }
            true
        } else false
        1 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            true
        } else false
        2 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4L
            }
            true
        } else false
        3 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8L
            }
            true
        } else false
        4 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10L
            }
            true
        } else false
        5 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20L
            }
            true
        } else false
        else -> false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The include needs the same owner to observe its LiveData.
        include.lifecycleOwner = lifecycleOwner
    }

    /**
     * Runs when loadMoreListener reports a request; a missing view model, or a hasNextPageData
     * that is false or null, makes it do nothing.
     */
    override fun loadMore() {
        val viewModel = mViewModel
        if (viewModel != null && viewModel.hasNextPageData.value == true) {
            viewModel.add()
        }
    }

    override fun setViewModel(viewModel: ShopsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Bit 64 is in every mask but the load-more one, so a new view model rebinds all views
            // except that listener.
            dirtyFlags = dirtyFlags or 64L
        }
        // id of this binding's view model variable
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * The view model is the only variable, under the id setViewModel notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as ShopsViewModel?)
        return true
    }

    /**
     * Bridges the swipe gesture to the view model, using whichever view model the last bind that
     * had one assigned.
     */
    class ShopsRefreshListener : SwipeRefreshLayout.OnRefreshListener {

        @JvmField
        var viewModel: ShopsViewModel? = null

        override fun onRefresh() {
            val shopsViewModel = viewModel!!
            // loading is set to true before the coroutine starts; the load runs in viewModelScope,
            // so it is cancelled when the view model is cleared.
            shopsViewModel.loading.value = true
            shopsViewModel.viewModelScope.launch { shopsViewModel.loadShops() }
        }
    }

    companion object {
        /**
         * 4 matches the count given to mapBindings; the include at view slot 1 inflates error_item
         * into binding slot 3.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(4).apply {
            setIncludes(
                    1,
                    arrayOf("error_item"),
                    intArrayOf(3),
                    intArrayOf(R.layout.error_item))
        }
    }
}
