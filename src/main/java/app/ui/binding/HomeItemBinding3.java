/*
 * Binds a home card row: setModel and setViewModel store their variable, raise a dirty bit and
 * request a rebind, and executeBindings then reads model.attributes to load the image URL and set
 * the title. The card root and its button each get a PositionClickListener with a source id, and
 * onPosition routes both ids to the view model's openUrl with the model's link. Dirty bits are 0x1
 * for the model, 0x2 for the view model and 0x4 for a full invalidation, all guarded by
 * synchronized(this).
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.template.model.HomeModel;

import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ImageLoadingKt;

public final class HomeItemBinding3 extends HomeCardBinding5 implements PositionClickListener.PositionHandler {

    @androidx.annotation.NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Listener for the root card, source id 1; created once in the constructor and attached only
     * on a full rebind.
     */
    @androidx.annotation.Nullable
    public final PositionClickListener mClickListener1;
    /**
     * Listener for the button, source id 2; created and attached the same way as the card's
     * listener.
     */
    @androidx.annotation.Nullable
    public final PositionClickListener mClickListener2;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags;

    public HomeItemBinding3(DataBindingComponent component, View root) {
        // Four slots: the root in slot 0, then the image, title and button in slots 1 to 3, as the
        // casts below expect.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private HomeItemBinding3(DataBindingComponent component, View root,
            Object[] bindings) {
        super(component, root
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialButton) bindings[3]
            );
        // initialize
        mDirtyFlags = -1L;
        this.mImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTitleView.setTag(null);
        this.mButton.setTag(null);
        // The root's tag is reused to hold this binding once the mapping tags have been cleared.
        root.setTag(R.id.dataBinding, this);
        // The listeners are created before invalidateAll so the first executeBindings finds them
        // ready to attach.
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet the 0x5 mask in executeBindings includes it, so a full
                // invalidation rebinds the image and title as well as the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setModel(@androidx.annotation.Nullable HomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any bits that are already pending.
            mDirtyFlags |= 0x1L;
        }
        // 7 is the id that setVariable maps back to setModel.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view changes with the view model: the 0x5 and 0x4 masks in executeBindings leave
            // out 0x2, and onPosition reads mViewModel only at click time.
            mDirtyFlags |= 0x2L;
        }
        // 19 is the id that setVariable maps back to setViewModel.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeModel model = mModel;
        java.lang.String modelAttributesTitle = null;
        java.lang.String modelAttributesImageUrl = null;
        OriginalHome modelAttributes = null;

        // Example: after setModel alone the flags are 0x1, 0x1 & 0x5 is nonzero, so attributes are
        // read; after setViewModel alone they are 0x2 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model or null attributes leaves both strings null, and the block below still
            // hands those nulls to the image loader and the text setter.
            if (model != null) {
                // read model.attributes
                modelAttributes = model.getAttributes();
            }

            if (modelAttributes != null) {
                // read model.attributes.title
                modelAttributesTitle = modelAttributes.getTitle();
                // read model.attributes.imageUrl
                modelAttributesImageUrl = modelAttributes.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoadingKt.loadImage(this.mImageView, modelAttributesImageUrl);
            TextViewBindingAdapter.setText(this.mTitleView, modelAttributesTitle);
        }
        // The listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mClickListener1);
            this.mButton.setOnClickListener(mClickListener2);
        }
    }

    // Both the card (1) and the button (2) open the model's link
    @Override
    public final void onPosition(int sourceId) {
        // localize variables for thread safety
        // model
        HomeModel model = mModel;
        // viewModel
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;

        if(sourceId == 1) {

            // A click before both the model and the view model are set does nothing.
            modelJavaLangObjectNull = (model) != (null);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((modelJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {

                viewModel.openUrl(model.getLink());
            }
        }
        else if(sourceId == 2) {

            modelJavaLangObjectNull = (model) != (null);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((modelJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {

                viewModel.openUrl(model.getLink());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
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
