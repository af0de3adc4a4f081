/*
 * Concrete binding for a layout with a TabLayout and a ViewPager2 inside a root LinearLayout: the
 * constructor maps three slots, hands the two views to the parent binding type, tags the root with
 * itself and schedules a first pass. The layout has no variables or observed fields, so the lone
 * dirty bit 0x1 is set by invalidateAll and cleared by executeBindings without any view updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meltenex.app.R;

public final class TabsBinding extends TabPagerBinding {

    /**
     * Maps view ids to binding slots: the tab layout to 1 and the pager to 2, with the root always
     * in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public TabsBinding(DataBindingComponent component, View root) {
        // Three slots cover the root and the two id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent component, View root,
            Object[] bindings) {
        super(component, root
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        // initialize
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's data-binding tag so a later bind on the same view
        // reuses it instead of building another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment, since 0x1 is the only bit in use.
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
        // No observable is ever registered, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
