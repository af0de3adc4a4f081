/*
 * Concrete binding for a layout that has only a root view and no variables: the constructor maps
 * one slot, clears the root's tag, stores itself in the root's data-binding tag and schedules a
 * first pass. Its single dirty bit 0x1 is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which updates no views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

public final class FrameBinding extends SingleViewBinding {

    public long mDirtyFlags;

    public FrameBinding(DataBindingComponent component, View root) {
        // Null include and id tables mean only the root, in slot 0, is mapped.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private FrameBinding(DataBindingComponent component, View root,
            Object[] bindings) {
        // SingleViewBinding takes the root before the component, the reverse of ViewDataBinding's
        // own constructor order.
        super(root, component
            );
        // initialize
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Storing this binding in the root's tag lets a later bind on the same view reuse it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, so assignment replaces any earlier state.
                mDirtyFlags = 0x1L;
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
        // No observable is registered, so every field change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
