/*
 * Binds the web view fragment layout. It drives one thing: the container's visibility follows the
 * view model's busy state LiveData. setViewModel sets bit 2, a LiveData change reported through
 * onFieldChange sets bit 1, and invalidateAll sets bit 4. Any of these makes executeBindings
 * re-read the busy value and reapply visibility. Flags are shared under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.app.R;

import app.veldenor.webview.VeldeNorWebViewViewModel;

public final class WebPageBindingImpl extends WebPageBinding {

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1L;

    public WebPageBindingImpl(DataBindingComponent component, View root) {
        // Four slots are filled; the swipe refresh layout and web view are found through viewIdMap
        // at slots 2 and 3.
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private WebPageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (FrameLayout) bindings[1],
                (SwipeRefreshLayout) bindings[2],
                (WebView) bindings[3]
        );

        // Slot 0 holds the layout's outer ConstraintLayout; only its tag and the container's are
        // cleared.
        ConstraintLayout topView = (ConstraintLayout) bindings[0];

        container.setTag(null);
        topView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full bit, which mask 7 in executeBindings includes.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // Only slot 0, the busy state LiveData, is tracked. A change with field id 0 sets bit 1
        // and returns true to request a rebind.
        if (localFieldID != 0) return false;
        LiveData liveData = (LiveData) object;
        synchronized (this) {
            if (fieldID != 0) return false;
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        VeldeNorWebViewViewModel viewModel;
        synchronized (this) {
            // Take-and-clear under the lock so a change during the pass schedules a new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        boolean onBusyValue = false;
        int containerVisibleInt = 0;
        long dirtyFlagSet = dirtyFlags & 7L;

        if (dirtyFlagSet != 0) {
            LiveData busyState = null;
            if (viewModel != null) busyState = viewModel.getBusyState();
            // Re-registering slot 0 follows the LiveData the current view model returns. A null
            // view model unregisters it.
            updateLiveDataRegistration(0, busyState);
            Boolean busyStateValue = null;
            if (busyState != null) busyStateValue = (Boolean) busyState.getValue();
            // safeUnbox turns a null Boolean into false, so a missing view model or unset value
            // counts as not busy.
            onBusyValue = safeUnbox(busyStateValue);
            if (dirtyFlagSet != 0) dirtyFlags |= onBusyValue ? 16L : 8L;
            // Busy true gives 0 (View.VISIBLE). False or null gives 4 (View.INVISIBLE), which
            // hides the container but keeps its space in the layout.
            containerVisibleInt = onBusyValue ? 0 : 4;
        }
        if ((dirtyFlags & 7L) != 0) {
            container.setVisibility(containerVisibleInt);
        }
    }

    @Override
    public final void setViewModel(VeldeNorWebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 1 << 1L is 2, the view model bit.
            dirtyFlags |= 1 << 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * The view model is the only variable, under the id setViewModel notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the id that setViewModel notifies is accepted; others return false.
        if (variableId != 18) {
            return false;
        }
        setViewModel((VeldeNorWebViewViewModel) variable);
        return true;
    }

    // VIEW NODES
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps view ids to the slots mapBindings fills for views without a binding tag.
        viewIdMap.put(R.id.swipeRefreshLayout, 2);
        viewIdMap.put(R.id.webView, 3);
    }
}
