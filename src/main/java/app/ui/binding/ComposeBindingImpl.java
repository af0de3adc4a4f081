/*
 * Binding for a FrameLayout that hosts a ComposeView. The layout has no variables, so the class
 * tracks only a single dirty bit and hands the ComposeView to its base. executeBindings does no
 * view work and only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

public final class ComposeBindingImpl extends ComposeContainerBinding {

    /**
     * Maps the compose_view id to slot 1, so mapBindings places that view at index 1 beside the
     * root FrameLayout at index 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public long dirtyFlags = -1L;

    public ComposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ComposeView from slot 1 is passed up so the base can expose it.
        super(bindingComponent, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flag just makes hasPendingBindings return false
            // after the first pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int dirtyFlags, Object object, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
