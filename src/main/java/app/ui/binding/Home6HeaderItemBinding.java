/*
 * Fills a card from a HomeModel and opens the model's link through the HomeViewModel when the card
 * is tapped. setModel and setViewModel record flags and request a rebind. executeBindings reads
 * the image URL and title from the model's attributes and installs the click listener only on a
 * full rebind. That listener is a PositionClickListener holding this binding as its handler, and
 * onPosition reads both variables at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

/**
 * Binding of home_6_header_item, the header card of the home_6 list: an image and a title. Bit 1
 * marks the model, 2 the view model and 4 a full rebind.
 */
public final class Home6HeaderItemBinding extends CardItemBinding implements PositionClickListener.PositionHandler {
    /**
     * Built once with this binding as handler, and set on the card in the first full pass.
     */
    public final PositionClickListener clickListener;
    public long dirtyFlags;

    public Home6HeaderItemBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    private Home6HeaderItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (MaterialCardView) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves 4 for the first
        // pass.
        this.dirtyFlags = -1L;
        this.mCard.setTag((Object) null);
        this.mImageView.setTag((Object) null);
        this.mTitleView.setTag((Object) null);
        _root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsSnapshot;
        HomeModel homeModel;
        OriginalHome attributes;
        String imageUrl;
        String title;
        synchronized (this) {
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        homeModel = this.mModel;
        // Mask 5 covers a model change and a full rebind. Within it, a null model or null
        // attributes yields null for both values, which are still passed to loadImage and setText.
        if ((5 & dirtyFlagsSnapshot) == 0 || homeModel == null) {
            imageUrl = null;
            title = null;
        } else {
            attributes = homeModel.getAttributes();
            if (attributes == null) {
                imageUrl = null;
                title = null;
            } else {
                imageUrl = attributes.getImageUrl();
                title = attributes.getTitle();
            }
        }
        // The listener is set only when flag 4 is present; a view model change alone (flag 2)
        // updates no view, because onPosition reads mViewModel on each click.
        if ((4 & dirtyFlagsSnapshot) != 0) {
            this.mCard.setOnClickListener(this.clickListener);
        }
        if ((5 & dirtyFlagsSnapshot) != 0) {
            ImageLoadingKt.loadImage(this.mImageView, imageUrl);
            TextViewBindingAdapter.setText(this.mTitleView, title);
        }
    }

    @Override
    public final void onPosition(int localRebindCallback) {
        HomeModel homeModel = this.mModel;
        HomeViewModel homeViewModel = this.mViewModel;
        if (homeViewModel != null && homeModel != null) {
            homeViewModel.openUrl(homeModel.getLink());
        }
    }

    @Override
    public final void setModel(HomeModel model) {
        this.mModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Flag 1 makes the next pass reload the image and title; 7 is the id setVariable maps to
        // setModel.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Flag 2 alone causes no view update in executeBindings.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are subscribed, so nothing here triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int typeLocalId, Object obj, int localRebindCallback) {
        return false;
    }

    /**
     * Ids 7 and 19 route to setModel and setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setModel((HomeModel) variable);
        } else if (19 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
