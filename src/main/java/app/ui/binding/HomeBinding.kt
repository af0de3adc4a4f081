/*
 * Binds a home screen view model to a swipe-to-refresh feed: a RecyclerView fed by a GroupAdapter,
 * a pull-to-refresh spinner and an included error view with a title. Setting the view model or
 * changing any of its five LiveData fields ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the flags and clears them under the lock, reads and
 * re-registers only the LiveData whose bits are set, and pushes the values into the views. The
 * included TitleBinding is invalidated, checked and executed together with this binding, so both
 * always rebind in the same pass.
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
import app.home.HomeHeaderItem2
import app.home.HomeItem3
import app.home.HomeViewModel
import app.home.buildHomeItems
import com.meltenex.app.R
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.model.HomeWithMetaModel
import util.getErrorMessage

/**
 * Slots: 0 SwipeRefreshLayout, 1 FrameLayout hosting the include, 2 RecyclerView, 3 the included
 * TitleBinding.
 */
class HomeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldObjects: Array<Any?>,
) : RefreshableFeedBinding(
    bindingComponent,
    root,
    localFieldObjects[3] as TitleBinding,
    localFieldObjects[2] as RecyclerView,
    localFieldObjects[0] as SwipeRefreshLayout
) {
    /**
     * Created lazily and then reused for every later view model, so the SwipeRefreshLayout keeps
     * the same listener object and only its target changes.
     */
    private var refreshListener: HomeRefreshListener? = null
    /**
     * Starts at -1, with every bit set, so a binding never bound is already dirty; init then
     * narrows it to the full-rebind bit through invalidateAll.
     */
    private var dirtyFlags: Long = -1

    /**
     * mapBindings fills a 4-slot array, laid out as in the class comment, and places the
     * error_item include into slot 3 by following includedLayouts.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            4,
            includedLayouts,
            null
        )
    )

    /**
     * The private constructor's super call has already cast slots 0, 2 and 3 into the base class
     * fields; this block finishes setting up the views that remain.
     */
    init {
        // Registers the include as a child binding, so its changes reach this binding through
        // onFieldChange under local field 0.
        setContainedBinding(stateView)
        // mapBindings locates views by their tags, so each tag is cleared once the view has been
        // resolved.
        this.recyclerView.setTag(null)
        val view2: FrameLayout = localFieldObjects[1] as FrameLayout
        view2.tag = null
        refreshLayout.tag = null
        // Stores this binding on the root view, where the data binding library looks it up for the
        // view later.
        root.setTag(R.id.dataBinding, this)
        // Schedules the first full bind, so the views show defaults even before any view model is
        // set.
        invalidateAll()
    }

    /**
     * Bits: 0x1 stateView, 0x2 isBannerVisible, 0x4 loading, 0x8 homeLiveData, 0x10 isReady, 0x20 error,
     * 0x40 viewModel, 0x80 everything. The include is invalidated too, so its views rebind in the
     * same pass.
     */
    override fun invalidateAll() {
        // The lock guards dirtyFlags, because the setters and onFieldChange may write it while
        // executeBindings reads and clears it.
        synchronized(this) {
            dirtyFlags = 0x80
        }
        stateView.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // The include can hold pending work even when this binding has none.
        return stateView.hasPendingBindings()
    }

    /**
     * The local field ids are the slots passed to setContainedBinding and
     * updateLiveDataRegistration: 0 is the include and 1 to 5 are the view model's LiveData in the
     * order executeBindings registers them. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeErrorItem(
                `object` as TitleBinding,
                fieldId
            )
            1 -> onChangeViewModelOpenUrl(
                `object` as LiveData<*>,
                fieldId
            )
            2 -> onChangeViewModelLoading(
                `object` as LiveData<*>,
                fieldId
            )
            3 -> onChangeViewModelHomeLiveData(
                `object` as LiveData<*>,
                fieldId
            )
            4 -> onChangeViewModelIsReady(
                `object` as LiveData<*>,
                fieldId
            )
            5 -> onChangeViewModelError(
                `object` as LiveData<*>,
                fieldId
            )
            else -> false
        }
    }

    /**
     * Field id 0 is the whole-object change; finer property changes of the include are left for it
     * to handle itself. The five LiveData handlers below follow the same pattern, each with its
     * own bit.
     */
    private fun onChangeErrorItem(`object`: TitleBinding, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        return true
    }

    private fun onChangeViewModelOpenUrl(`object`: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        return true
    }

    private fun onChangeViewModelLoading(`object`: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        return true
    }

    private fun onChangeViewModelHomeLiveData(`object`: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        return true
    }

    private fun onChangeViewModelIsReady(`object`: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        return true
    }

    private fun onChangeViewModelError(`object`: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20
        }
        return true
    }

    /**
     * Only variable id 18 is accepted, the same id setLinkOpener notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 18) {
            return false
        }
        setLinkOpener(variable as HomeViewModel?)
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The include gets the same owner, so its own LiveData observers follow this screen's
        // lifecycle.
        stateView.lifecycleOwner = lifecycleOwner
    }

    /**
     * Bit 0x40 makes every dependent block in executeBindings read and register the new view
     * model's LiveData, which replaces the old registrations.
     */
    override fun setLinkOpener(viewModel: HomeViewModel?) {
        this.linkOpener = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
        }
        // Notifies observers of this binding itself under id 18, the id setVariable accepts.
        notifyPropertyChanged(18)
        requestRebind()
    }

    /**
     * Each mask below is checked against the snapshot, so a change that arrives while this runs
     * sets dirtyFlags again and is bound in the next pass.
     */
    override fun executeBindings() {
        var currentDirtyFlags: Long
        synchronized(this) {
            currentDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        // Every LiveData is taken through the safe call, so with a null view model each value
        // falls back to false or null, the refresh listener is cleared, and the list is left
        // unchanged.
        val viewModel: HomeViewModel? = this.linkOpener
        val viewModelOpenUrl = viewModel?.isBannerVisible
        val viewModelLoading = viewModel?.loading
        val viewModelHomeLiveData = viewModel?.homeLiveData
        val viewModelIsReady = viewModel?.isReady
        val viewModelError = viewModel?.error
        var viewModelOpenUrlGetValue: Boolean
        val viewModelLoadingGetValue: Boolean
        val viewModelHomeLiveDataGetValue: HomeWithMetaModel?
        var viewModelIsReadyGetValue: Boolean
        val viewModelRefreshListener: HomeRefreshListener?

        var recyclerViewPadding: Float = 0F
        val viewModelErrorGetValue: Throwable?
        val viewModelErrorGetValue1: Boolean
        // 254 covers every bit from 0x2 to 0x80. A change from the include alone (0x1) skips all
        // of this and only reaches executeBindingsOn at the end.
        if (currentDirtyFlags and 254L != 0L) {
            // 194 = 0x80 | 0x40 | 0x2, so this recomputes on a full rebind, a new view model or an
            // isBannerVisible change. Each later mask adds its own bit to 192 the same way; for example,
            // 224 = 192 + 0x20 for error.
            if (currentDirtyFlags and 194L != 0L) {
                // Registering under id 1 makes later changes to isBannerVisible call onFieldChange
                // with that id. A new view model's LiveData replaces the old one at the same id.
                updateLiveDataRegistration(1, viewModelOpenUrl)
                viewModelOpenUrlGetValue = viewModelOpenUrl?.value ?: false
                if (currentDirtyFlags and 194L != 0L) {
                    // Bits 512/256 record which branch was taken for isBannerVisible. 2048/1024 and
                    // 4096/8192 do the same below.
                    currentDirtyFlags = if (viewModelOpenUrlGetValue) {
                        currentDirtyFlags or 512
                    } else {
                        currentDirtyFlags or 256
                    }
                }
            } else {
                // Never written to a view in this case, because the visibility write checks the
                // same mask.
                viewModelOpenUrlGetValue = false
            }
            if (currentDirtyFlags and 196L != 0L) {
                updateLiveDataRegistration(2, viewModelLoading)
                viewModelLoadingGetValue = viewModelLoading?.value ?: false
            } else {
                viewModelLoadingGetValue = false
            }
            if (currentDirtyFlags and 200L != 0L) {
                updateLiveDataRegistration(3, viewModelHomeLiveData)
                viewModelHomeLiveDataGetValue = viewModelHomeLiveData?.value
            } else {
                viewModelHomeLiveDataGetValue = null
            }
            // Needs a full rebind or a new view model. When the view model is null, the listener
            // stays null, which removes the refresh action from refreshLayout.
            if (currentDirtyFlags and 192L != 0L && viewModel != null) {
                var listener = refreshListener
                if (listener == null) {
                    listener = HomeRefreshListener()
                    refreshListener = listener
                }
                // Points the reused listener at the current view model, so a pull always reloads
                // the model that is bound now.
                listener.viewModel = viewModel
                viewModelRefreshListener = listener
            } else {
                viewModelRefreshListener = null
            }
            // With isReady true the list gets the home vertical margin as padding; otherwise it
            // gets R.dimen.none.
            if (currentDirtyFlags and 208L != 0L) {
                updateLiveDataRegistration(4, viewModelIsReady)
                viewModelIsReadyGetValue = viewModelIsReady?.value ?: false
                if (currentDirtyFlags and 208L != 0L) {
                    currentDirtyFlags = if (viewModelIsReadyGetValue) {
                        currentDirtyFlags or 2048
                    } else {
                        currentDirtyFlags or 1024
                    }
                }
                // When this block is skipped, the padding stays 0F, but the padding write further
                // down is then skipped as well.
                recyclerViewPadding = recyclerView.resources.getDimension(if (viewModelIsReadyGetValue) R.dimen.home_recycler_view_margin_vertical else R.dimen.none)
            }
            if (currentDirtyFlags and 224L != 0L) {
                updateLiveDataRegistration(5, viewModelError)
                viewModelErrorGetValue = viewModelError?.value
                // Bit 4096 means no error and bit 8192 means an error is present; only the latter
                // leads to getErrorMessage below.
                viewModelErrorGetValue1 = viewModelErrorGetValue == null
                if (currentDirtyFlags and 224L != 0L) {
                    currentDirtyFlags = if (viewModelErrorGetValue1) {
                        currentDirtyFlags or 4096
                    } else {
                        currentDirtyFlags or 8192
                    }
                }
            } else {
                viewModelErrorGetValue = null
                viewModelErrorGetValue1 = true
            }
        } else {
            viewModelLoadingGetValue = false
            viewModelErrorGetValue = null
            viewModelErrorGetValue1 = true
            viewModelHomeLiveDataGetValue = null
            viewModelRefreshListener = null
            recyclerViewPadding = 0F
            viewModelOpenUrlGetValue = false
        }
        // Bit 8192 is set only when the error value was non-null, so the !! holds here.
        val errorMessage: String? = if (currentDirtyFlags and 8192L != 0L) {
            root.context.getErrorMessage(viewModelErrorGetValue!!)
        } else {
            null
        }
        // Example: a null error gives a title of "" and a Throwable gives its text from
        // getErrorMessage. When bit 224 is clear, the title is not written at all.
        val errorItemMessage: String?
        if (currentDirtyFlags and 224L != 0L) {
            errorItemMessage = if (viewModelErrorGetValue1) "" else errorMessage
        } else {
            errorItemMessage = null
        }
        if (currentDirtyFlags and 194L != 0L) {
            // The included error view is shown only while isBannerVisible holds true. A null value hides
            // it.
            stateView.root.visibility = if (viewModelOpenUrlGetValue) View.VISIBLE else View.GONE
        }
        if (currentDirtyFlags and 224L != 0L) {
            stateView.setTitle(errorItemMessage)
        }
        if (currentDirtyFlags and 208L != 0L) {
            ViewBindingAdapter.setPadding(recyclerView, recyclerViewPadding)
        }
        if (currentDirtyFlags and 200L != 0L) {
            // A null homeLiveData value leaves the adapter's current items in place instead of
            // clearing them.
            if (viewModelHomeLiveDataGetValue != null) {
                // A non-null value can only come from a non-null view model, so the !! holds.
                val items = buildHomeItems(viewModelHomeLiveDataGetValue, viewModel!!)
                // The element at position 0 becomes the header item and every later one a regular
                // item. Example: three values give one HomeHeaderItem2 followed by two HomeItem3,
                // all appended after what buildHomeItems returned.
                items.addAll(
                    viewModelHomeLiveDataGetValue.value.mapIndexed {

                        position, value ->
                        if (position == 0) {
                            HomeHeaderItem2(viewModel, value)
                        } else {
                            HomeItem3(viewModel, value)
                        }
                    }
                )
                (recyclerView.adapter as GroupAdapter<*>).update(items)
            }
        }
        // A null listener here clears any earlier refresh action.
        if (currentDirtyFlags and 192L != 0L) {
            refreshLayout.setOnRefreshListener(viewModelRefreshListener)
        }
        // Keeps the spinner in step with loading, so it also stops after a refresh that the
        // listener started.
        if (currentDirtyFlags and 196L != 0L) {
            refreshLayout.isRefreshing = viewModelLoadingGetValue
        }
        // Runs the include's pending bindings after this binding has set its title and visibility.
        executeBindingsOn(stateView)
    }

    /**
     * Has no state besides its target; it is set before the listener is installed, since the
     * lateinit field would throw if onRefresh ran first.
     */
    class HomeRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        lateinit var viewModel: HomeViewModel

        override fun onRefresh() {
            viewModel.load()
        }
    }

    /**
     * Holds the include layout table that the secondary constructor hands to mapBindings.
     */
    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = ViewDataBinding.IncludedLayouts(4)

        init {
            // The include hosted by the slot 1 FrameLayout is tagged error_item, is inflated from
            // R.layout.error_item and is stored into slot 3.
            includedLayouts?.setIncludes(
                1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item)
            )
        }
    }
}
