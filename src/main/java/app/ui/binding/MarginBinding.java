/*
 * Turns two float variables into the top and bottom margins of a single view, converting dp to
 * pixels with the display density. Each setter stores its value on the ValueBaseBinding
 * superclass, ORs in one dirty bit and requests a rebind. executeBindings then updates only the
 * margin whose input changed, or both after a full invalidation. The margin is written only if the
 * view has a context and MarginLayoutParams, and requestLayout applies the change.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltenex.app.R;

public final class MarginBinding extends ValueBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View marginView;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit and appears in both masks, 0x6 and 0x5.
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass triggers another pass.
            mDirtyFlags = 0;
        }
        float minValue = this.minValue;
        float maxValue = this.maxValue;

        // 0x6 is the max bit plus full invalidation. maxValue becomes the bottom margin; for
        // example, 8 dp at density 2.75 gives roundToInt(22.0) = 22 px.
        if ((dirtyFlags & 0x6L) != 0) {
            // margins are in dp and are converted to pixels
            Context context = this.marginView.getContext();
            if (context != null) {
                ViewGroup.LayoutParams layoutParams = this.marginView.getLayoutParams();
                // Layout params that are not MarginLayoutParams leave the margin untouched, with
                // no error.
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = kotlin.math.MathKt.roundToInt(maxValue * context.getResources().getDisplayMetrics().density);
                    // Changing the params alone does not re-measure the view, so a layout pass is
                    // requested.
                    this.marginView.requestLayout();
                }
            }
        }
        // 0x5 is the min bit plus full invalidation, and minValue becomes the top margin. For
        // example, 3 dp at density 2.625 gives 7.875, which rounds to 8 px.
        if ((dirtyFlags & 0x5L) != 0) {
            Context context = this.marginView.getContext();
            if (context != null) {
                ViewGroup.LayoutParams layoutParams = this.marginView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = kotlin.math.MathKt.roundToInt(minValue * context.getResources().getDisplayMetrics().density);
                    this.marginView.requestLayout();
                }
            }
        }
    }

    @Override
    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        synchronized (this) {
            // Bit 0x2 selects the bottom-margin block, and OR-ing keeps other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setMinValue(float minValue) {
        this.minValue = minValue;
        synchronized (this) {
            // Bit 0x1 selects the top-margin block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MarginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the margin view, with no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private MarginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent
        );
        this.marginView = (android.view.View) bindings[0];
        this.marginView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // The Float is unboxed into the float parameter, so this variable must be non-null.
            setMaxValue((Float) variable);
        } else if (11 == variableId) {
            setMinValue((Float) variable);
        } else {
            // Ids other than 10 and 11 are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
// flag mapping
//   flag 0 (0x1L): minValue
//   flag 1 (0x2L): maxValue
// flag mapping end
