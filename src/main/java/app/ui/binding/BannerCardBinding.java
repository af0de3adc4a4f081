/*
 * Binds a banner card: its elevation follows a Float scale, its image loads from a banner's URL,
 * and a click on it posts an event on the home view model. Each setter stores a variable, marks a
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. Bit 1 is the banner, 2 the scale, 4 the handler and 8
 * a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import androidx.lifecycle.MutableLiveData;
import app.ui.util.ConsumableEvent;
import kotlin.Unit;
import app.ui.util.ImageLoadingKt;

import sc.stamp.briralix.data.OriginalHomeMeta;

public final class BannerCardBinding extends BannerBinding implements PositionClickListener.PositionHandler {
    /**
     * Pending-change bits, read and written under the binding's lock; zero means nothing is
     * waiting.
     */
    public long dirtyFlags;
    public final PositionClickListener clickListener;

    public BannerCardBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
    }

    private BannerCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object) null);
        this.imageView.setTag((Object) null);
        _root.setTag(R.id.dataBinding, this);
        // The listener reaches the card only on a pass where bit 8 is set, so it is attached once
        // after invalidateAll().
        this.clickListener = new PositionClickListener(this, 1);
        // Leaves only bit 8, which every mask in executeBindings includes, so the first pass sets
        // the listener, elevation and image.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long changedVersion;
        String imageUrl;
        float scale = 0.0f;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            changedVersion = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OriginalHomeMeta.ShopBranchBanner bannerImage = this.banner;
        Float scaleValue = this.scale;
        // Mask 9 is the banner bit or a full rebind; a null banner yields a null URL, which is
        // still passed to loadImage below.
        if ((changedVersion & 9) == 0 || bannerImage == null) {
            imageUrl = null;
        } else {
            imageUrl = bannerImage.getImageUrl();
        }
        // Mask 10 is the scale bit or a full rebind, and a null scale leaves elevation at 0.0f.
        // Example: setScale(4f) alone sets bit 2, so 2 & 10 is nonzero and elevation becomes 4,
        // while 2 & 9 and 2 & 8 are zero and the image and listener are left alone.
        if ((changedVersion & 10) != 0 && scaleValue != null) {
            scale = scaleValue.floatValue();
        }
        if ((8 & changedVersion) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((changedVersion & 10) != 0) {
            this.cardView.setCardElevation(scale);
        }
        if ((9 & changedVersion) != 0) {
            ImageLoadingKt.loadImage(this.imageView, imageUrl);
        }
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int typeLocalId, Object obj, int localRebindCallback) {
        return false;
    }

    @Override
    public final void setBanner(OriginalHomeMeta.ShopBranchBanner banner) {
        this.banner = banner;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setScale(Float scale) {
        this.scale = scale;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            // executeBindings never tests bit 4; the handler is read only when the card is
            // clicked.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onPosition(int localRebindCallback) {
        // The handler is read at click time, so a handler set after binding is used; with none set
        // the click does nothing.
        HomeViewModel homeViewModel = this.handler;
        if (homeViewModel != null) {
            ((MutableLiveData<ConsumableEvent<Unit>>) homeViewModel.getOpenNativePage()).setValue(new ConsumableEvent<>(Unit.INSTANCE));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false, so the caller knows this binding lacks that variable.
        if (1 == variableId) {
            setBanner((OriginalHomeMeta.ShopBranchBanner) variable);
        } else if (3 == variableId) {
            setScale((Float) variable);
        } else if (19 == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
