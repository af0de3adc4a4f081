/*
 * Binds the points card. setPoints stores the value, sets dirty bit 1 and requests a rebind.
 * executeBindings then writes the value as decimal text into the suffix view. invalidateAll uses
 * bit 2, and the flag word is read and cleared under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PointsBindingImpl extends PointsBinding {


    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;

    public PointsBindingImpl(DataBindingComponent component, View root) {
        // The viewIdMap lets mapBindings place views that have ids but no binding tag into array
        // slots 2 and 3.
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private PointsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[1]
        );

        MaterialCardView cardView = (MaterialCardView) bindings[0];
        MaterialTextView labelTextView = (MaterialTextView) bindings[2];
        MaterialTextView suffixTextView = (MaterialTextView) bindings[3];

        // VIEW NODE IDs
        cardView.setTag(null);
        suffixView.setTag(null);

        // Lets DataBindingUtil recover this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setPoints(Integer points) {
        this.points = points;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-invalidation bit, which the mask in
            // executeBindings still includes.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Integer points;
        synchronized (this) {
            // Take-and-clear under the lock so a concurrent setPoints triggers a further pass
            // rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        points = this.points;
        String suffixTextString = null;
        // Mask 3 is the points bit or the full bit, so either kind of change refreshes the text.
        long dirtyFlagSet = dirtyFlags & 3L;

        if (dirtyFlagSet != 0) {
            int pointsInt = 0;
            // A null value falls back to 0. For example, 120 becomes "120", and null becomes "0".
            if (points != null) pointsInt = points;
            suffixTextString = String.valueOf(pointsInt);
        }

        if (dirtyFlagSet != 0) {
            TextViewBindingAdapter.setText(suffixView, suffixTextString);
        }
    }

    // VIEW NODES
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps view ids to the array slots mapBindings fills for untagged views.
        viewIdMap.put(R.id.point_label, 2);
        viewIdMap.put(R.id.point_suffix, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 14 is the id setPoints notifies. Any other id returns false.
        if (14 == variableId) {
            setPoints((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
