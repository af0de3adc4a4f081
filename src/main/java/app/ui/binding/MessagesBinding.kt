/*
 * Binds a messages view model to an endless list screen: a paged RecyclerView with a
 * MessagesAdapter, pull-to-refresh, an empty-state background and an included error view. Changes
 * to any of the six LiveData fields, to the include, or a new presenter each OR a bit into
 * dirtyFlags and request a rebind. executeBindings takes a snapshot of the flags and clears them,
 * reads and re-registers the matching LiveData, and writes only the views whose masks match.
 * Scrolling near the end calls loadMore through a LoadMoreListener, which starts addMessages only
 * while hasNext is true.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltenex.app.R
import kotlinx.coroutines.launch
import app.ui.LoadMoreListener
import app.messages.MessagesViewModel
import app.messages.MessagesAdapter
import sc.stamp.briralix.template.model.MessageModel
import sc.stamp.briralix.template.ui.EndlessRecyclerView
import util.getErrorMessage

/**
 * Slots: 0 refresh layout, 1 FrameLayout hosting the include, 2 list, 3 LinearLayoutCompat, 4 the
 * included TitleBinding, 5 and 6 the empty-state image and message.
 */
class MessagesBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldObjects: Array<Any?>,
) : EndlessListBinding(
    bindingComponent,
    root,
    localFieldObjects[3] as LinearLayoutCompat,
    localFieldObjects[4] as TitleBinding,
    localFieldObjects[2] as EndlessRecyclerView,
    localFieldObjects[0] as SwipeRefreshLayout
), LoadMoreListener.LoadMoreHost {
    /**
     * Built once in init and attached to the list only on a full rebind.
     */
    private val loadMoreListener: LoadMoreListener

    /**
     * Reused across presenters, with only its target replaced.
     */
    private var refreshListener: MessagesRefreshListener? = null

    /**
     * Bits: 0x1 errorItem, 0x2 errorData, 0x4 messages, 0x8 hasNext, 0x10 showErrorStateLive, 0x20
     * showEmptyState, 0x40 loading, 0x80 presenter, 0x100 everything. Bits 512 to 16384 record
     * branches taken in executeBindings.
     */
    private var dirtyFlags: Long = -1L

    /**
     * mapBindings fills 7 slots: the include goes into slot 4 through includedLayouts, and the two
     * empty-state views go into slots 5 and 6 through viewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            7,
            includedLayouts,
            viewsWithIds
        ),
    )

    init {
        backgroundView.setTag(null)
        // Registers the include, so its changes reach onFieldChange under local field 0.
        setContainedBinding(errorItem)
        (localFieldObjects[1] as FrameLayout).setTag(null)
        recyclerView.setTag(null)
        refreshLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Must exist before invalidateAll, because the first rebind attaches it to the list.
        loadMoreListener = LoadMoreListener(this)
        invalidateAll()
    }

    override fun loadMore() {
        val presenter = presenter
        // A null hasNext value counts as false, so paging stops until the presenter reports more
        // pages.
        if (presenter != null && presenter.hasNext.value == true) {
            // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
            presenter.viewModelScope.launch { presenter.addMessages() }
        }
    }

    /**
     * 256 is the full-rebind bit, which every mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256
        }
        errorItem.invalidateAll()
        requestRebind()
    }

    /**
     * The include may still hold pending bindings when this binding has none.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return errorItem.hasPendingBindings()
    }

    /**
     * Ids 1 to 6 match the updateLiveDataRegistration calls in executeBindings; any other id
     * reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeErrorItem(`object` as TitleBinding, fieldId)
            }
            1 -> {
                return onChangePresenterErrorData(`object` as LiveData<*>, fieldId)
            }
            2 -> {
                return onChangePresenterMessages(`object` as LiveData<*>, fieldId)
            }
            3 -> {
                return onChangePresenterHasNext(`object` as LiveData<*>, fieldId)
            }
            4 -> {
                return onChangePresenterShowErrorStateLive(
                    `object` as LiveData<*>,
                    fieldId
                )
            }
            5 -> {
                return onChangePresenterShowEmptyState(`object` as LiveData<*>, fieldId)
            }
            6 -> {
                return onChangePresenterLoading(`object` as LiveData<*>, fieldId)
            }
        }
        return false
    }

    /**
     * Field id 0 is the whole-object change; the LiveData handlers below follow the same pattern,
     * each with its own bit.
     */
    private fun onChangeErrorItem(`object`: TitleBinding, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterErrorData(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterMessages(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterHasNext(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterShowErrorStateLive(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterShowEmptyState(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20
                }
                return true
            }
        }
        return false
    }

    private fun onChangePresenterLoading(
        `object`: LiveData<*>,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40
                }
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        errorItem.lifecycleOwner = lifecycleOwner
    }

    /**
     * Bit 0x80 is part of every mask from 384 up, so a new presenter re-reads and re-registers all
     * six LiveData fields.
     */
    override fun setPresenter(presenter: MessagesViewModel?) {
        this.presenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * The presenter is the only variable, under the id setPresenter notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 19) {
            return false
        }
        setPresenter(variable as MessagesViewModel?)
        return true
    }

    /**
     * Each mask is the full bit plus the presenter bit plus one LiveData bit; for example, 386 =
     * 256 + 128 + 2 for errorData. 510 covers everything except the include bit.
     */
    override fun executeBindings() {
        var currentDirtyFlags: Long
        synchronized(this) {
            currentDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val presenter: MessagesViewModel? = presenter
        var errorDataNotNull = false
        val errorDataGetValue: Throwable?
        val presenterMessagesGetValue: List<MessageModel>?
        val presenterHasNextGetValue: Boolean
        val errorItemVisibilityVisibleViewGone: Int
        val presenterRefreshListener: MessagesRefreshListener?
        var backgroundViewVisibilityVisibleViewGone: Int
        var isLoadingGetValue = false

        if (currentDirtyFlags and 510L != 0L) {
            // Example: errorData holds a Throwable, so bit 16384 is set and the error title
            // becomes getErrorMessage of it; a null errorData gives 8192 and the title "".
            if (currentDirtyFlags and 386L != 0L) {
                // read presenter.errorData.value
                val errorData = presenter?.errorData
                // Id 1 ties later errorData changes back to onChangePresenterErrorData.
                updateLiveDataRegistration(1, errorData)
                errorDataGetValue = errorData?.value
                errorDataNotNull = errorDataGetValue != null
                if (currentDirtyFlags and 386L != 0L) {
                    currentDirtyFlags =
                        if (errorDataNotNull) currentDirtyFlags or 16384 else currentDirtyFlags or 8192
                }
            } else {
                errorDataGetValue = null
            }
            // A skipped block leaves the list alone, because submitList below checks the same
            // mask.
            if (currentDirtyFlags and 388L != 0L) {
                val messages = presenter?.messages
                updateLiveDataRegistration(2, messages)
                presenterMessagesGetValue = messages?.value
            } else {
                presenterMessagesGetValue = null
            }
            // A null value counts as false, which turns off the list's scroll listener below.
            if (currentDirtyFlags and 392L != 0L) {
                val hasNext = presenter?.hasNext
                updateLiveDataRegistration(3, hasNext)

                presenterHasNextGetValue = hasNext?.value ?: false
            } else {
                presenterHasNextGetValue = false
            }
            // Defaults to hidden; only a true showEmptyState below turns it visible.
            backgroundViewVisibilityVisibleViewGone = View.GONE
            if (currentDirtyFlags and 400L != 0L) {
                val showErrorState = presenter?.showErrorStateLive
                updateLiveDataRegistration(4, showErrorState)

                val presenterShowErrorStateLiveGetValue: Boolean = showErrorState?.value ?: false
                if (currentDirtyFlags and 400L != 0L) {
                    currentDirtyFlags =
                        if (presenterShowErrorStateLiveGetValue) currentDirtyFlags or 1024 else currentDirtyFlags or 512
                }
                // The error view is visible only while showErrorStateLive is true; a null value
                // counts as false.
                errorItemVisibilityVisibleViewGone = if (!presenterShowErrorStateLiveGetValue) View.GONE else View.VISIBLE
            } else {
                // This default is never written, because the visibility write checks the same 400
                // mask.
                errorItemVisibilityVisibleViewGone = View.VISIBLE
            }
            // Only a presenter change or a full rebind reaches here; a null presenter leaves the
            // listener null, which clears the refresh action.
            if (currentDirtyFlags and 384L != 0L && presenter != null) {
                var listener = refreshListener
                if (listener == null) {
                    listener = MessagesRefreshListener()
                    refreshListener = listener
                }
                listener.viewModel = presenter
                presenterRefreshListener = listener
            } else {
                presenterRefreshListener = null
            }
            if (currentDirtyFlags and 416L != 0L) {
                val showEmptyState = presenter?.showEmptyState
                updateLiveDataRegistration(5, showEmptyState)

                val showEmptyStateGetValue: Boolean = showEmptyState?.value ?: false
                if (currentDirtyFlags and 416L != 0L) {
                    currentDirtyFlags =
                        if (showEmptyStateGetValue) currentDirtyFlags or 4096 else currentDirtyFlags or 2048
                }
                // Example: showEmptyState true makes the background visible, while false or null
                // keeps the GONE default.
                if (showEmptyStateGetValue) {
                    backgroundViewVisibilityVisibleViewGone = View.VISIBLE
                }
            } else {
                backgroundViewVisibilityVisibleViewGone = View.VISIBLE
            }
            // Nothing is read here unless bit 448 is set, so isLoadingGetValue stays false, and
            // the spinner write below checks the same mask.
            if (currentDirtyFlags and 448L != 0L) {
                val isLoading = presenter?.loading
                updateLiveDataRegistration(6, isLoading)
                isLoadingGetValue = isLoading?.value ?: false
            }
        } else {
            // No view is written in this case, because every write below checks a mask inside 510,
            // and 510 is zero here.
            errorDataGetValue = null
            presenterMessagesGetValue = null
            presenterHasNextGetValue = false
            errorItemVisibilityVisibleViewGone = View.VISIBLE
            presenterRefreshListener = null
            backgroundViewVisibilityVisibleViewGone = View.VISIBLE
        }

        // Bit 16384 is set only for a non-null error, so the !! holds.
        val errorMessage: String? =
            if (currentDirtyFlags and 16384L != 0L) root.context.getErrorMessage(errorDataGetValue!!) else null
        // Gives "" when no error is present and the text from getErrorMessage otherwise; when the
        // mask is clear, the title is not written.
        val errorItemMessage: String? =
            if (currentDirtyFlags and 386L != 0L) (if (!errorDataNotNull) "" else errorMessage) else null
        if (currentDirtyFlags and 416L != 0L) {
            backgroundView.visibility = backgroundViewVisibilityVisibleViewGone
        }
        // Its root is hidden or shown here; the include's own views are updated when
        // executeBindingsOn runs below.
        if (currentDirtyFlags and 400L != 0L) {
            errorItem.root.visibility = errorItemVisibilityVisibleViewGone
        }
        if (currentDirtyFlags and 386L != 0L) {
            errorItem.setTitle(errorItemMessage)
        }
        // Paging turns off as soon as hasNext becomes false and back on when it becomes true.
        if (currentDirtyFlags and 392L != 0L) {
            recyclerView.scrollListener.enabled = presenterHasNextGetValue
        }
        // The adapter must already be a MessagesAdapter when bindings run, or the cast throws.
        if (currentDirtyFlags and 388L != 0L) {
            (recyclerView.adapter as MessagesAdapter).submitList(presenterMessagesGetValue)
        }
        // Only a full rebind attaches it, because loadMoreListener never changes.
        if (currentDirtyFlags and 256L != 0L) {
            recyclerView.setOnLoadMoreListener(loadMoreListener)
        }
        // A null listener clears any earlier refresh action.
        if (currentDirtyFlags and 384L != 0L) {
            refreshLayout.setOnRefreshListener(presenterRefreshListener)
        }
        // The spinner follows loading, which MessagesRefreshListener sets to true when a pull
        // starts.
        if (currentDirtyFlags and 448L != 0L) {
            refreshLayout.isRefreshing = isLoadingGetValue
        }

        // Runs the include's pending bindings after its title and visibility have been set.
        executeBindingsOn(errorItem)

    }


    /**
     * Its target is set before it is installed, since the lateinit field would throw if onRefresh
     * ran first.
     */
    class MessagesRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        lateinit var viewModel: MessagesViewModel

        override fun onRefresh() {
            // Set at once, so the loading LiveData reads true before either coroutine starts.
            viewModel.loading.value = true
            // The two loads run in separate coroutines in viewModelScope, so they can proceed at
            // the same time and are cancelled with the view model.
            viewModel.viewModelScope.launch { viewModel.loadMessages() }
            viewModel.viewModelScope.launch { viewModel.loadUnreadMessages() }
        }
    }

    companion object {
        /**
         * Sized for the 7 slots that mapBindings fills.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts? =
            ViewDataBinding.IncludedLayouts(7)

        init {
            // The include hosted by the slot 1 FrameLayout is tagged error_item, is inflated from
            // R.layout.error_item and is stored into slot 4.
            includedLayouts?.setIncludes(
                1,
                arrayOf("error_item"),
                intArrayOf(4),
                intArrayOf(R.layout.error_item)
            )
        }

        /**
         * Views with ids but no expressions, mapped to slots 5 and 6, so mapBindings finds them by
         * id rather than by tag.
         */
        private val viewsWithIds = run {
            return@run SparseIntArray()
                .apply {
                    put(R.id.empty_image, 5)
                    put(R.id.empty_message, 6)
                }
        }
    }
}
