/*
 * Concrete home item binding. Setters record a dirty bit and request a rebind. executeBindings
 * reads the model's title, description and image URL and pushes them to the views only when the
 * model bit or the full-invalidation bit is set. The card's click listener, created once in the
 * constructor, is attached on full invalidation and calls onPosition, which forwards the model's
 * link to linkOpener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

/**
 * PositionHandler is the callback interface that mCallback3 invokes on a card click.
 */
public final class HomeItemBindingImpl extends HomeItemBinding implements app.ui.PositionClickListener.PositionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener instance with id 1, shared by every rebind of this binding.
     */
    public final app.ui.PositionClickListener mCallback3;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit, and both masks in executeBindings (0x5 and 0x4)
            // contain it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7: model, 19: linkOpener
        if (7 == variableId) {
            setModel((sc.stamp.briralix.template.model.HomeModel) variable);
        } else if (19 == variableId) {
            setLinkOpener((app.home.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable sc.stamp.briralix.template.model.HomeModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 marks the model. OR-ing it in keeps bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setLinkOpener(@Nullable app.home.HomeViewModel LinkOpener) {
        this.linkOpener = LinkOpener;
        synchronized (this) {
            // Bit 0x2 is in no mask of executeBindings. linkOpener is read only when the card is
            // clicked, so changing it updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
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
            // Taking and clearing the flags in one locked step means a setter that runs mid-pass
            // schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrlViewModelImageUrl = null;
        java.lang.String descriptionViewModelDescription = null;
        java.lang.String titleViewModelTitle = null;
        sc.stamp.briralix.template.model.HomeModel model = this.model;
        sc.stamp.briralix.data.OriginalHome attributes = null;

        // 0x5 is the model bit plus full invalidation. Flags 0x2, set by linkOpener alone, give
        // 0x2 & 0x5 = 0, so the reads are skipped.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null model or null attributes leaves all three strings null. They are still passed
            // to the setters below.
            if (model != null) {
                // read model.attributes
                attributes = model.getAttributes();
            }

            if (attributes != null) {
                // read model.attributes.description
                descriptionViewModelDescription = attributes.getDescription();
                // read model.attributes.imageUrl
                imageUrlViewModelImageUrl = attributes.getImageUrl();
                // read model.attributes.title
                titleViewModelTitle = attributes.getTitle();
            }
        }
        // The listener is constant, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback3);
        }
        // setMaybeGoneSafe receives null when the model has no attributes, and loadImage receives
        // a null URL.
        if ((dirtyFlags & 0x5L) != 0) {

            adapters.TextBindingAdapter.setMaybeGoneSafe(this.descriptionView, descriptionViewModelDescription);
            app.ui.util.ImageLoadingKt.loadImage(this.imageView, imageUrlViewModelImageUrl);
            adapters.TextBindingAdapter.setMaybeGoneSafe(this.titleView, titleViewModelTitle);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public HomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card at 0, the image at 1, the title at 2 and the description at 3,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is indexed by slot, so the arguments are out of slot order to fit the
        // superclass parameter list: card, description, image, title.
        super(bindingComponent, root
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views.
        this.cardView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so it exists when a pass attaches it.
        mCallback3 = new app.ui.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The position is not used. The link is opened only when both linkOpener and model are
     * non-null, using the model's link at click time.
     */
    @Override
    public final void onPosition(int position ) {
        // localize variables for thread safety
        // model
        sc.stamp.briralix.template.model.HomeModel model = this.model;
        // linkOpener
        app.home.HomeViewModel linkOpener = this.linkOpener;
        // linkOpener != null
        boolean linkOpenerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;


        linkOpenerJavaLangObjectNull = (linkOpener) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (linkOpenerJavaLangObjectNull) {
            if (modelJavaLangObjectNull) {
                linkOpener.openUrl(model.getLink());
            }
        }
    }
}
// flag mapping
//   flag 0 (0x1L): model
//   flag 1 (0x2L): linkOpener
//   flag 2 (0x4L): null
// flag mapping end
