/*
 * Concrete binding for the ComposeHostBinding layout: the constructor maps the root FrameLayout to
 * slot 0 and the ComposeView to slot 1, passes the view to the parent type, tags the root with
 * itself and requests a first pass. With no variables or observed fields, the single dirty bit 0x1
 * only records that a pass is due, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

public final class ComposeWrapperBinding extends ComposeHostBinding {

    public static final SparseIntArray SPARSE_IDS;
    public long mDirtyFlags;
    static {
        SPARSE_IDS = new SparseIntArray();
        // Only the ComposeView needs an id entry; the root is always slot 0, so two slots are
        // mapped.
        SPARSE_IDS.put(R.id.compose_view, 1);
    }
    public ComposeWrapperBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, SPARSE_IDS));
    }

    private ComposeWrapperBinding(DataBindingComponent component, View root,
            Object[] bindings) {
        super(component, root
            , (ComposeView) bindings[1]
            );
        mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets a later bind on this root find the existing binding rather than creating a second
        // one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field since no observable was ever registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
