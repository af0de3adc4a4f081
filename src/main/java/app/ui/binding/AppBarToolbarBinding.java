/*
 * Binds an app bar layout that has no bindable variables, so its binding cycle tracks one
 * "invalidate everything" bit and each pass only clears it. The constructor maps the view tree
 * into three slots and passes the toolbar in slot 2 to ToolbarBinding2. It then tags the root and
 * schedules the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltenex.app.R;

public final class AppBarToolbarBinding extends ToolbarBinding2 {

    /**
     * Maps view ids to the slot indexes that mapBindings fills. Slot 0 is the root, so the ids
     * listed here start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout has. Assigning it, rather than OR-ing it in, marks
            // the whole layout dirty.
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

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AppBarToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 3: the root at 0, plus the app bar and toolbar at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AppBarToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);

        // Tagging the root with this binding lets data binding lookups on the view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
// flag mapping
//   flag 0 (0x1L): null
// flag mapping end
