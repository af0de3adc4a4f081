/*
 * Binds one shop card from two variables: setFavorite marks bit 0x1, setModel marks bit 0x2 and
 * invalidateAll sets bit 0x4. executeBindings then handles two independent groups: distance
 * visibility from the favorite flag, and distance, picture and title from the model's attributes.
 * Each setter therefore redraws only its own group. The card has no click handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.Shop;
import sc.stamp.briralix.template.model.ShopModel;

import app.ui.util.ImageLoadingKt;

public final class ShopCardBindingImpl extends ShopCardBinding2 {

    public long dirtyFlags = -1L;

    public ShopCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: card root at 0, picture at 1, title at 2 and distance at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ShopCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes root, distance, picture and title, so the slots are passed out of index
        // order: 0, 3, 1, 2.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cRoot.setTag(null);
        this.cDistance.setTag(null);
        this.cPicture.setTag(null);
        this.cTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        java.lang.String stringValueCdistanceModelAttributesDisplayDistance = null;
        int visibilityBooleanViewVISIBLEBooleanViewGONE = 0;
        java.lang.String stringValueCpictureModelAttributesPictureUrl = null;
        java.lang.String stringValueCtitleModelAttributesDisplayTitle = null;
        boolean favoriteUnbox = false;
        Shop cmodelAttributes = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean favorite = mFavorite;
        ShopModel model = mModel;

        // Mask 0x5 is the favorite bit or a full refresh. setFavorite alone gives 1 & 5 = 1 and 1
        // & 6 = 0, so only the visibility is recomputed.
        if ((dirtyFlags & 0x5) != 0) {
            // safeUnbox turns a null favorite into false, so a card with no flag hides the
            // distance.
            favoriteUnbox = ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x5) != 0) {
                if (favoriteUnbox) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }
            // True gives VISIBLE and false gives GONE, so a hidden distance takes no layout space.
            visibilityBooleanViewVISIBLEBooleanViewGONE = favoriteUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 is the model bit or a full refresh; setModel alone gives 2 & 6 = 2.
        if ((dirtyFlags & 0x6) != 0) {
            if (model != null) {
                cmodelAttributes = model.getAttributes();
            }
            // A null model or null attributes leaves all three values null, and the views are
            // still updated with those nulls.
            if (cmodelAttributes != null) {
                stringValueCdistanceModelAttributesDisplayDistance = cmodelAttributes.getDisplayDistance();
                stringValueCtitleModelAttributesDisplayTitle = cmodelAttributes.getDisplayTitle();
                stringValueCpictureModelAttributesPictureUrl = cmodelAttributes.getPictureUrl();
            }
        }
        if ((dirtyFlags & 0x6) != 0) {
            TextViewBindingAdapter.setText(this.cDistance, stringValueCdistanceModelAttributesDisplayDistance);
            ImageLoadingKt.loadImage(this.cPicture, stringValueCpictureModelAttributesPictureUrl);
            TextViewBindingAdapter.setText(this.cTitle, stringValueCtitleModelAttributesDisplayTitle);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // Visibility is applied after the texts, and only when the favorite group is dirty.
            this.cDistance.setVisibility(visibilityBooleanViewVISIBLEBooleanViewGONE);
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
    public final void setFavorite(java.lang.Boolean favorite) {
        this.mFavorite = favorite;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setModel(ShopModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * The ids are those the setters notify.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setFavorite((java.lang.Boolean) variable);
        } else if (variableId == 16) {
            setModel((ShopModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
