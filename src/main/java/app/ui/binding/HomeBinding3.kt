/*
 * Binds a HomeViewModel to a swipe-to-refresh screen that holds a RecyclerView and an included
 * error_item layout. Each observed LiveData, the view model variable and a full invalidation own
 * one bit in dirtyFlags. onFieldChange, setViewModel and invalidateAll set those bits under the
 * object lock and request a rebind. executeBindings then takes and clears the bits, re-registers
 * and reads only the LiveData whose masks match, and pushes the values to the views and to the
 * included binding. The swipe gesture reaches the view model through a HomeRefreshListener that is
 * created on first use.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeViewModel
import app.home.buildHomeItems
import app.home.HomeHeaderItem3
import app.home.HomeItemAdapterItem
import app.ui.adapters.ViewBindingAdapters
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * The casts fix the layout of the mapped array: slot 0 is the SwipeRefreshLayout, 1 the
 * FrameLayout holding the include, 2 the RecyclerView and 3 the error_item binding passed on as
 * the TitleBinding.
 */
class HomeBinding3 private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ListBinding2(bindingComponent, root, bindings[3] as TitleBinding, bindings[2] as RecyclerView, bindings[0] as SwipeRefreshLayout) {
    /**
     * Created on the first bind that has a view model and reused after that; each such bind points
     * it at the current view model.
     */
    @JvmField
    var refreshListener: HomeRefreshListener? = null

    /**
     * Bits 1 to 32 follow the LiveData registered under local ids 0 to 5, 64 the view model and
     * 128 a full invalidation. Bits 256 to 8192 are set only inside executeBindings, to record
     * which branch a value took. It starts as -1 with every bit set, and invalidateAll in init
     * replaces that with 128.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Maps the 4 tagged views of root, with the include described by INCLUDES, into the array the
     * private constructor reads.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null))

    init {
        // Links the included binding to this one as its container; the view tags below have served
        // their purpose once mapBindings ran, so they are cleared.
        setContainedBinding(mInclude)
        mList.tag = null
        (bindings[1] as FrameLayout).tag = null
        mRefresh.tag = null
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)
        // Sets bit 128 so the first executeBindings fills every view.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing under the lock means bits set by a change that arrives during the
        // pass stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsBannerVisibleValue = 0
        var androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsReadyGetValue2 = 0f
        var contentViewError = false
        var homeViewModelLoadingValue = false
        var homeRefreshListener: HomeRefreshListener? = null
        var androidxDatabindingViewDataBindingSafeUnboxHomeViewModelHomeLiveDataGetValue: HomeWithMetaModel? = null
        val viewModel = mViewModel
        var homeViewModelErrorGetValue: Throwable? = null
        // For example, with only bit 8 set after the banner LiveData changed, 8 and 200 is nonzero
        // while 194, 192, 196, 208 and 224 all give zero, so only the banner block runs and only
        // the include's visibility is updated.
        if (dirtyFlags and 254L != 0L) {
            if (dirtyFlags and 194L != 0L) {
                val homeViewModelError = viewModel?.error
                // Registering under local id 1 makes a later change arrive as onFieldChange(1, ..)
                // and set bit 2; passing null when there is no view model drops the registration.
                this.updateLiveDataRegistration(1, homeViewModelError)

                homeViewModelErrorGetValue = homeViewModelError?.value
                contentViewError = homeViewModelErrorGetValue != null
                // Bit 8192 marks an error message to format below, 4096 the no-error case.
                if (contentViewError) {
                    dirtyFlags = dirtyFlags or 8192L
                } else {
                    dirtyFlags = dirtyFlags or 4096L
                }
            }
            // Runs only on a new view model or a full invalidation; with no view model the
            // listener stays null, and the later setOnRefreshListener call clears it.
            if (dirtyFlags and 192L != 0L && viewModel != null) {
                homeRefreshListener = refreshListener
                if (homeRefreshListener == null) {
                    homeRefreshListener = HomeRefreshListener()
                    this.refreshListener = homeRefreshListener
                }
                homeRefreshListener.viewModel = viewModel
            }
            if (dirtyFlags and 196L != 0L) {
                val homeLiveData = viewModel?.homeLiveData
                this.updateLiveDataRegistration(2, homeLiveData)

                // Kept as read, possibly null; the list is rebuilt further down only when it is
                // not null.
                androidxDatabindingViewDataBindingSafeUnboxHomeViewModelHomeLiveDataGetValue = homeLiveData?.value
            }
            if (dirtyFlags and 200L != 0L) {
                val homeViewModelIsBannerVisible = viewModel?.isBannerVisible
                this.updateLiveDataRegistration(3, homeViewModelIsBannerVisible)

                // safeUnbox turns a null value or a missing view model into false, which makes the
                // include GONE.
                val homeViewModelIsBannerVisibleValue = ViewDataBinding.safeUnbox(homeViewModelIsBannerVisible?.value)
                if (homeViewModelIsBannerVisibleValue) {
                    dirtyFlags = dirtyFlags or 512L
                } else {
                    dirtyFlags = dirtyFlags or 256L
                }
                androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsBannerVisibleValue = if (homeViewModelIsBannerVisibleValue) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 208L != 0L) {
                val homeViewModelIsReady = viewModel?.isReady
                this.updateLiveDataRegistration(4, homeViewModelIsReady)

                val homeViewModelIsReadyGetValue = ViewDataBinding.safeUnbox(homeViewModelIsReady?.value)
                if (homeViewModelIsReadyGetValue) {
                    dirtyFlags = dirtyFlags or 2048L
                } else {
                    dirtyFlags = dirtyFlags or 1024L
                }
                // The vertical margin is the home_recycler_view_margin_vertical dimension while
                // ready and the none dimension otherwise, read in pixels by getDimension.
                androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsReadyGetValue2 = mList.resources.getDimension(if (homeViewModelIsReadyGetValue) R.dimen.home_recycler_view_margin_vertical else R.dimen.none)
            }
            if (dirtyFlags and 224L != 0L) {
                val homeViewModelLoading = viewModel?.loading
                this.updateLiveDataRegistration(5, homeViewModelLoading)

                // A null or missing loading value reads as false, which stops the refresh spinner
                // below.
                homeViewModelLoadingValue = ViewDataBinding.safeUnbox(homeViewModelLoading?.value)
            }
        }
        // The text is computed only when bit 8192 shows an error exists. With no error it becomes
        // an empty string. When the error bits are clean it stays null and is not passed to the
        // mInclude.
        var baseScreenContentLayoutErrorItemRootContextViewModelErrorValue: String? = if (dirtyFlags and 8192L != 0L) root.context.getErrorMessage(homeViewModelErrorGetValue!!) else null
        if (dirtyFlags and 194L != 0L) {
            if (!contentViewError) {
                baseScreenContentLayoutErrorItemRootContextViewModelErrorValue = ""
            }
        } else {
            baseScreenContentLayoutErrorItemRootContextViewModelErrorValue = null
        }
        if (dirtyFlags and 200L != 0L) {
            // The included error_item root is shown or hidden by the banner flag, not by the
            // error.
            this.mInclude.root.visibility = androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsBannerVisibleValue
        }
        if (dirtyFlags and 194L != 0L) {
            // Gets the formatted error message, or an empty string when the view model has no
            // error.
            this.mInclude.setTitle(baseScreenContentLayoutErrorItemRootContextViewModelErrorValue)
        }
        if (dirtyFlags and 208L != 0L) {
            ViewBindingAdapters.setVerticalMargin(this.mList, androidxDatabindingViewDataBindingSafeUnboxHomeViewModelIsReadyGetValue2)
        }
        if (dirtyFlags and 196L != 0L) {
            val view: RecyclerView = this.mList
            // the home items can only be built with a view model
            val homeViewModel = viewModel!!
            // A null home model leaves the adapter's current items in place.
            if (androidxDatabindingViewDataBindingSafeUnboxHomeViewModelHomeLiveDataGetValue != null) {
                val list = buildHomeItems(androidxDatabindingViewDataBindingSafeUnboxHomeViewModelHomeLiveDataGetValue, homeViewModel)
                // the first two home models use the header layout
                list.addAll(
                        androidxDatabindingViewDataBindingSafeUnboxHomeViewModelHomeLiveDataGetValue.value.mapIndexed { index, item ->
                            if (index < 2)
                                // For models A, B and C, the list ends with header A, header B and
                                // adapter item C, after whatever buildHomeItems returned.
                                HomeHeaderItem3(homeViewModel, item)
                            else
                                HomeItemAdapterItem(homeViewModel, item)
                        }
                )
                (view.adapter as GroupAdapter<*>).update(list)
            }
        }
        if (dirtyFlags and 192L != 0L) {
            this.mRefresh.setOnRefreshListener(homeRefreshListener)
        }
        if (dirtyFlags and 224L != 0L) {
            this.mRefresh.isRefreshing = homeViewModelLoadingValue
        }
        // Lets the include apply the title and any of its own pending changes in the same pass.
        executeBindingsOn(this.mInclude)
    }

    /**
     * Also true when only the included binding still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (mInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits rather than adding to them; bit 128 alone matches every
            // mask in executeBindings.
            dirtyFlags = 128L
        }
        mInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids 0 to 5 map to bits 1, 2, 4, 8, 16 and 32. Only field id 0, the whole LiveData
     * value, counts as a change, and returning true makes the framework schedule a rebind.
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
                this.dirtyFlags = this.dirtyFlags or 16L
            }
            true
        } else false
        5 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 32L
            }
            true
        } else false
        else -> false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other variable id is refused with false.
        if (variableId != 19) {
            return false
        }
        setViewModel(variable as HomeViewModel?)
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passed on so the included binding observes its LiveData with the same owner.
        mInclude.lifecycleOwner = lifecycleOwner
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Bit 64 is in every mask of executeBindings, so a new view model refreshes all views.
            dirtyFlags = dirtyFlags or 64L
        }
        // id of this binding's view model variable
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Bridges the swipe gesture to the view model's load, using the view model set by the last
     * bind that had one.
     */
    class HomeRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            viewModel!!.load()
        }
    }

    companion object {
        /**
         * Size 4 matches the count passed to mapBindings; the error_item include sits in view slot
         * 1 and fills binding slot 3.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(4).apply {
            setIncludes(
                    1,
                    arrayOf("error_item"),
                    intArrayOf(3),
                    intArrayOf(R.layout.error_item)
            )
        }
    }
}
