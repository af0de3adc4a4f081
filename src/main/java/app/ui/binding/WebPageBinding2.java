/*
 * Drives a web view screen's container visibility from the isLoading LiveData of the state view
 * model. setState stores the model and requests a rebind; executeBindings observes isLoading in
 * local slot 0 and shows the container while the value is true, making it invisible otherwise.
 * Later LiveData changes come back through onFieldChange, which marks bit 0x1 so the next pass
 * re-reads the value. The bits are 0x1 for the loading value, 0x2 for the state and 0x4 for a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.app.R;

import app.shopify.webview.ShopifyWebViewViewModel;

public final class WebPageBinding2 extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 2 to 4 hold the id-only views; slot 1, the bound container, is mapped through its
        // tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionWebView, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public WebPageBinding2(DataBindingComponent component, View root) {
        // Five slots: root, container, session web view, refresh layout and web view, matching the
        // casts below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private WebPageBinding2(DataBindingComponent component, View root,
            Object[] bindings) {
        super(component, root
            , (FrameLayout) bindings[1]
            , (WebView) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (WebView) bindings[4]
            );
        // initialize
        mDirtyFlags = -1L;
        // Only the root and the container carried tags that need clearing.
        this.mContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Example: 0x4 falls inside the 0x7 mask, so the first pass reads isLoading and
                // sets the container's visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isLoading LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIsLoading((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIsLoading(LiveData<java.lang.Boolean> StateIsLoading, int fieldId) {
        // fieldId 0 means the observed value changed; setting 0x1 triggers a re-read, and
        // returning true lets the base class schedule the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setState(@androidx.annotation.Nullable ShopifyWebViewViewModel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 18 is the only id that setVariable accepts.
        notifyPropertyChanged(18);
        requestRebind();
    }

    /**
     * The state is the only variable, under the id setState notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 18) {
            return false;
        }
        setState((ShopifyWebViewViewModel) variable);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> stateIsLoading = null;
        ShopifyWebViewViewModel state = mState;
        int stateIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean stateIsLoadingGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // With no state, stateIsLoading stays null, and registering null drops any observer
            // left from an earlier state.
            if (state != null) {
                // read state.isLoading
                stateIsLoading = state.isLoading();
            }
            updateLiveDataRegistration(0, stateIsLoading);

            // read state.isLoading.getValue(), null counting as false
            stateIsLoadingGetValue = ViewDataBinding.safeUnbox(stateIsLoading != null ? (java.lang.Boolean) stateIsLoading.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
            if(stateIsLoadingGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

            // read stateIsLoading.getValue() ? View.VISIBLE : View.INVISIBLE
            stateIsLoadingViewVISIBLEViewINVISIBLE = ((stateIsLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example: isLoading holding true gives View.VISIBLE; false, a null value or no state
        // gives View.INVISIBLE, which hides the container but keeps its space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mContainer.setVisibility(stateIsLoadingViewVISIBLEViewINVISIBLE);
        }
    }
}
