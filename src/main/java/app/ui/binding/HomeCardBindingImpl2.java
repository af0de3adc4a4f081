/*
 * Fills a home card from its model. setModel and setHandler store values and set dirty bits, and
 * requestRebind schedules executeBindings, which loads the image URL and title from the model's
 * attributes into the views. The first full pass gives the card root one PositionClickListener,
 * and a click calls onPosition, which opens the model's link through the handler. Bit 0x1 is the
 * model, 0x2 the handler and 0x4 a full refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;

public final class HomeCardBindingImpl2 extends HomeCardBinding4 implements PositionClickListener.PositionHandler {

    public long dirtyFlags = -1L;

    public final PositionClickListener mCallback1;

    public HomeCardBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: card root at 0, image at 1 and title at 2, matching the
        // argument order of the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private HomeCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cRoot.setTag(null);
        this.cImage.setTag(null);
        this.cTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        OriginalHome stringValueCimageUrlCmetaModelAttributes = null;
        java.lang.String stringValueCtitleModelAttributesTitle = null;
        java.lang.String stringValueMModelAttributesImageUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeModel model = mModel;

        // Mask 0x5 covers a model change or a full refresh. A handler-only change (flags 2) gives
        // 2 & 5 = 0 and leaves the image and title alone.
        if ((dirtyFlags & 0x5) != 0) {
            if (model != null) {
                stringValueCimageUrlCmetaModelAttributes = model.getAttributes();
            }
            // A null model or null attributes leaves both the URL and the title null, and those
            // nulls are still passed to the views below.
            if (stringValueCimageUrlCmetaModelAttributes != null) {
                stringValueMModelAttributesImageUrl = stringValueCimageUrlCmetaModelAttributes.getImageUrl();
                stringValueCtitleModelAttributesTitle = stringValueCimageUrlCmetaModelAttributes.getTitle();
            }
        }
        // Only the full-refresh bit attaches the listener, so it is installed once after
        // construction.
        if ((dirtyFlags & 0x4) != 0) {
            this.cRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5) != 0) {
            ImageLoadingKt.loadImage(this.cImage, stringValueMModelAttributesImageUrl);
            TextViewBindingAdapter.setText(this.cTitle, stringValueCtitleModelAttributesTitle);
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
    public final void onPosition(int viewSourceIndex) {
        HomeModel model = mModel;
        HomeViewModel handler = mHandler;
        boolean modelNotNull = (model != null);
        boolean handlerNotNull = (handler != null);
        // Both checks matter because a click may arrive before either variable is set; in that
        // case the click does nothing.
        if ((handlerNotNull) && (modelNotNull)) {
            handler.openUrl(model.getLink());
        }
    }

    @Override
    public final void setModel(HomeModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            // The handler bit 0x2 is outside both masks in executeBindings; the handler is read
            // only when a click reaches onPosition.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7 and 19 are the ones the setters notify; any other id returns false.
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
