package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.Shop;
import sc.stamp.briralix.template.model.ShopModel;

import adapters.TextBindingAdapter;
import app.ui.util.ImageLoadingKt;

public final class ShopCardBindingImpl extends ShopCardBinding2 {

    /**
     * Bit 0x1 is favorite, 0x2 the model, and 0x4 the first full bind; 0x5 and 0x6 each add the
     * first bind to one variable.
     */
    public long dirtyFlags = -1L;

    public ShopCardBindingImpl(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.W(bindingComponent, root, 4, null, null));
    }

    private ShopCardBindingImpl(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the distance and slot 1 the picture, so the slot order differs from the
        // constructor parameter order.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cRoot.setTag(null);
        this.cDistance.setTag(null);
        this.cPicture.setTag(null);
        this.cTitle.setTag(null);
        root.setTag(R.id_2.dataBinding, this);
        U();
    }

    @Override
    public final void O() {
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

        // For example, after setFavorite(false) the flags are 0x1, so only the distance visibility
        // updates, to GONE. The texts and picture stay as they were.
        if ((dirtyFlags & 0x5) != 0) {
            favoriteUnbox = ViewDataBinding.a0(favorite);
            if ((dirtyFlags & 0x5) != 0) {
                if (favoriteUnbox) {
                    // These bits go only to the local copy and are gone once this pass ends.
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }
            visibilityBooleanViewVISIBLEBooleanViewGONE = favoriteUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6) != 0) {
            if (model != null) {
                cmodelAttributes = model.getAttributes();
            }
            if (cmodelAttributes != null) {
                stringValueCdistanceModelAttributesDisplayDistance = cmodelAttributes.getDisplayDistance();
                stringValueCtitleModelAttributesDisplayTitle = cmodelAttributes.getDisplayTitle();
                stringValueCpictureModelAttributesPictureUrl = cmodelAttributes.getPictureUrl();
            }
        }
        // The distance text is set whatever favorite is; its visibility is a separate step below.
        if ((dirtyFlags & 0x6) != 0) {
            TextBindingAdapter.setText(this.cDistance, stringValueCdistanceModelAttributesDisplayDistance);
            ImageLoadingKt.loadImage(this.cPicture, stringValueCpictureModelAttributesPictureUrl);
            TextBindingAdapter.setText(this.cTitle, stringValueCtitleModelAttributesDisplayTitle);
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.cDistance.setVisibility(visibilityBooleanViewVISIBLEBooleanViewGONE);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void U() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        Z();
    }

    @Override
    public final boolean X(int dirtyFlags, int index, Object object) {
        return false;
    }

    @Override
    public final void setFavorite(java.lang.Boolean favorite) {
        this.mFavorite = favorite;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        z(5);
        Z();
    }

    @Override
    public final void setModel(ShopModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        z(16);
        Z();
    }
}
