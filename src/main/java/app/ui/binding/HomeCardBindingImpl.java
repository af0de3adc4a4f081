/*
 * Binds one home card item. setModel and setHandler record a dirty bit and schedule a rebind.
 * executeBindings later copies the model's title, description and image URL into the views. A
 * click on the card reaches onPosition, which asks the handler to open the model's link. The dirty
 * word is shared between the setters and executeBindings under the instance lock: bit 1 is the
 * model, bit 2 the handler and bit 4 a full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HomeCardBindingImpl extends HomeCardBinding implements PositionClickListener.PositionHandler {

    public final PositionClickListener clickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public HomeCardBindingImpl(DataBindingComponent component, View root) {
        // mapBindings gathers the four tagged views into an array of four slots; this layout needs
        // no includes and no id map.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private HomeCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[3],
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2]
        );

        // VIEW NODE IDs
        cardView.setTag(null);
        titleView.setTag(null);
        imageView.setTag(null);
        descriptionView.setTag(null);

        // Storing the binding on the root lets DataBindingUtil find it again from the view.
        root.setTag(R.id.dataBinding, this);
        // The listener calls back onPosition on this binding. It is created once and attached
        // during the first full rebind.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setModel(HomeModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            // 1 << 1L evaluates to 2, the handler bit.
            dirtyFlags |= 1 << 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Pending bits are replaced by the full-invalidation
            // bit, which the masks in executeBindings treat as a request to bind everything.
            dirtyFlags = 4L;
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
        HomeModel homeModel;
        synchronized (this) {
            // Flags are read and cleared in one locked step. A setter that runs meanwhile then
            // marks a fresh pending rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        homeModel = model;
        String titleString = null;
        String descriptionString = null;
        String subtitleString = null;

        // Mask 5 covers the model bit and the full-invalidation bit. A handler-only change (flags
        // 2) gives 2 & 5 = 0 and leaves the views alone, because the handler is only read on
        // click.
        long dirtyFlagSet = dirtyFlags & 5L; // not handler
        if (dirtyFlagSet != 0) {
            OriginalHome originalHome = null;
            // A null model or null attributes leave all three strings null, which clears both
            // texts and passes a null URL to loadImage.
            if (homeModel != null) originalHome = homeModel.getAttributes();
            if (originalHome != null) {
                descriptionString = originalHome.getDescription();
                titleString = originalHome.getTitle();
                subtitleString = originalHome.getImageUrl();
            }
        }

        // Only a full rebind attaches the listener, so after construction it is set once.
        if ((dirtyFlags & 4L) != 0) {
            cardView.setOnClickListener(clickListener);
        }

        if (dirtyFlagSet != 0) {
            TextViewBindingAdapter.setText(titleView, titleString);
            ImageLoadingKt.loadImage(imageView, subtitleString);
            TextViewBindingAdapter.setText(descriptionView, descriptionString);
        }
    }

    @Override
    public final void onPosition(int i) {
        // Both fields are read at click time, so a model or handler set after binding is the one
        // used. The click does nothing if either is null.
        final HomeModel model = this.model;
        final HomeViewModel handler = this.handler;
        // (con model e handler != null)
        boolean h = handler != null;
        boolean m = model != null;
        if (h && m) handler.openUrl(model.getLink());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7 and 19 match the ids the setters notify. Any other id returns false so the caller
        // knows this layout has no such variable.
        if (7 == variableId) {
            setModel((HomeModel) variable);
        } else if (19 == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
