/*
 * Binds one category button. setCategory and setHandler store their values and mark dirty bits,
 * and requestRebind schedules executeBindings, which copies the title onto the button. The first
 * full pass also attaches one PositionClickListener. Clicks reach onPosition, which reads the
 * current category and handler at that moment, so a handler change needs no view update. Bit 0x1
 * is the category, 0x2 the handler and 0x4 a full refresh.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.meltenex.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ConsumableEvent;
import sc.stamp.briralix.data.shopify.EcCategory;

public final class CategoryButtonBindingImpl extends CategoryItemBinding implements PositionClickListener.PositionHandler {

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 4 before any binding
     * pass.
     */
    public long dirtyFlags = -1L;

    public final MaterialButton cTitle;

    public final PositionClickListener mCallback1;

    public CategoryButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has two slots: index 0 is the root ConstraintLayout and index 1 the title
        // button, and no separate id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CategoryButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cTitle = (MaterialButton) bindings[1];
        this.cTitle.setTag(null);
        // Stores this binding on the root under the dataBinding tag key, where data binding looks
        // it up for an already bound view.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        java.lang.String stringValueMCategoryTitle = null;
        // The flags are copied and cleared under the lock, so a setter running at the same time
        // either lands in this pass or marks a new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EcCategory category = mCategory;

        // Mask 0x5 means a category change or a full refresh. After invalidateAll the flags are 4,
        // and 4 & 5 = 4, so the title is read; a handler-only change gives 2 & 5 = 0 and skips it.
        if (((dirtyFlags & 0x5) != 0) && (category != null)) {
            stringValueMCategoryTitle = category.getTitle();
        }
        // Only a full refresh (bit 0x4) attaches the listener, so it is set once after
        // construction rather than on every variable change.
        if ((dirtyFlags & 0x4) != 0) {
            this.cTitle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // With a null category the text is set to null.
            TextViewBindingAdapter.setText(this.cTitle, stringValueMCategoryTitle);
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
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int dirtyFlags, Object object, int index) {
        return false;
    }

    @Override
    public final void onPosition(int position) {
        EcCategory category = mCategory;
        // Both variables are read when the click happens, not when the view was bound.
        HomeViewModel handler = mHandler;
        boolean categoryNotNull = (handler != null);
        if (categoryNotNull) {
            handler.openUrl(category.getLink());
        }
    }

    @Override
    public final void setCategory(EcCategory category) {
        this.mCategory = category;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so the rebind this requests changes
            // no view.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 18 are the values the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable is not part of this layout.
        if (4 == variableId) {
            setCategory((EcCategory) variable);
        } else if (18 == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
