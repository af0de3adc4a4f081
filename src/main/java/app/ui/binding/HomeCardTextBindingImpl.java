/*
 * Binds one text-style home card item. The setters set a dirty bit and request a rebind.
 * executeBindings pushes the model's title, image URL and description into the views. A card click
 * reaches onPosition, which passes the model's link to the handler. The dirty flags live in one
 * long guarded by the instance lock: bit 1 is the model, bit 2 the handler and bit 4 a full
 * invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HomeCardTextBindingImpl extends HomeCardTextBinding implements PositionClickListener.PositionHandler {

    public final PositionClickListener clickListener;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1L;

    public HomeCardTextBindingImpl(DataBindingComponent component, View root) {
        // Four tagged views are collected into slots 0 to 3, with no includes and no id map.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private HomeCardTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (MaterialCardView) bindings[0],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]
        );

        // VIEW NODE IDs
        cardView.setTag(null);
        titleView.setTag(null);
        imageView.setTag(null);
        subtitleView.setTag(null);

        // Lets DataBindingUtil recover this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        // Routes card clicks to onPosition. It is attached in the first full rebind.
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
            // 1 << 1L is 2, the handler bit.
            dirtyFlags |= 1 << 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than merges pending bits, so the next executeBindings rebinds the
            // texts, the image and the click listener.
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
            // Reading and clearing under the lock means a concurrent setter schedules another pass
            // instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        homeModel = model;
        String titleString = null;
        String subtitleString = null;
        String descriptionString = null;

        // Mask 5 is the model bit plus the full bit. Setting only the handler gives 2 & 5 = 0, so
        // no text or image work is done.
        long dirtyFlagSet = dirtyFlags & 5L; // not handler
        if (dirtyFlagSet != 0) {
            OriginalHome originalHome = null;
            // If the model or its attributes are null, all three strings stay null and the views
            // are cleared.
            if (homeModel != null) originalHome = homeModel.getAttributes();
            if (originalHome != null) {
                titleString = originalHome.getTitle();
                subtitleString = originalHome.getImageUrl();
                descriptionString = originalHome.getDescription();
            }
        }

        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            cardView.setOnClickListener(clickListener);
        }

        if (dirtyFlagSet != 0) {
            TextViewBindingAdapter.setText(titleView, titleString);

            ImageLoadingKt.loadImage(imageView, subtitleString);

            // The subtitle view shows the model's description text.
            TextViewBindingAdapter.setText(subtitleView, descriptionString);
        }
    }

    @Override
    public final void onPosition(int i) {
        // The fields are read when the click happens. Nothing is opened unless both the handler
        // and the model are set.
        final HomeModel model = this.model;
        final HomeViewModel handler = this.handler;
        boolean h = handler != null;
        boolean m = model != null;
        if (h && m) handler.openUrl(model.getLink());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7 and 19 are the same ones the setters notify. Other ids report false.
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
