/*
 * Binds a top-banner carousel from an attributes object. The single setter stores attributes, sets
 * bit 0x1 and requests a rebind. executeBindings reads the padding and aspect ratio. It converts
 * the top and bottom padding from dp to pixels on the root ConstraintLayout, and passes the aspect
 * ratio and the left and right values to the view pager. A null attributes or padding makes every
 * value 0.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltenex.app.R;

    public final class TopBannersBinding extends TopBannersBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager_carousel, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 2 is bit 0x2, the full-invalidation flag. Together with 0x1 it forms the 0x3
                // mask used in executeBindings.
                mDirtyFlags = 2;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17: attributes
        if (17 == variableId) {
            // The cast assumes a TopBannerAttributes. Other ids return false and leave the binding
            // unchanged.
            setAttributes((sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAttributes(@Nullable sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes Attributes) {
        this.attributes = Attributes;
        synchronized(this) {
            // Bit 0x1 marks attributes. OR-ing it keeps a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps a setter that runs concurrently
            // from being lost.
            mDirtyFlags = 0;
        }
        float paddingLeft = 0f;
        sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes attributes = this.attributes;
        float carouselHeight = 0f;
        float paddingBottom = 0f;
        float paddingTop = 0f;
        sc.stamp.briralix.data.OriginalHomeMeta.TopBannerPadding padding = null;
        float paddingRight = 0f;

        // 0x3 covers both the attributes bit and full invalidation, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null attributes leaves padding null and carouselHeight at 0.
                if (attributes != null) {
                    // read attributes.padding
                    padding = attributes.getPadding();
                    // read attributes.aspectRatio
                    carouselHeight = attributes.getAspectRatio();
                }


                // A null padding leaves all four sides at 0, which clears any padding set by an
                // earlier pass.
                if (padding != null) {
                    // read padding.right
                    paddingRight = padding.getRight();
                    // read padding.top
                    paddingTop = padding.getTop();
                    // read padding.left
                    paddingLeft = padding.getLeft();
                    // read padding.bottom
                    paddingBottom = padding.getBottom();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // padding values are in dp and are converted to pixels
            Context bottomContext = this.mboundView0.getContext();
            // Uses roundToInt; for example, 6 dp at density 2.5 gives 15 px.
            int bottomPx = kotlin.math.MathKt.roundToInt(paddingBottom * bottomContext.getResources().getDisplayMetrics().density);
            // Only the bottom edge changes here; the other sides are read back from the view.
            this.mboundView0.setPadding(this.mboundView0.getPaddingLeft(), this.mboundView0.getPaddingTop(), this.mboundView0.getPaddingRight(), bottomPx);
            Context topContext = this.mboundView0.getContext();
            int topPx = kotlin.math.MathKt.roundToInt(paddingTop * topContext.getResources().getDisplayMetrics().density);
            // This call reads getPaddingBottom after the previous call, so bottomPx survives while
            // the top is set. For example, a top of 12 dp at density 2 gives 24 px.
            this.mboundView0.setPadding(this.mboundView0.getPaddingLeft(), topPx, this.mboundView0.getPaddingRight(), this.mboundView0.getPaddingBottom());
            // The pager receives the aspect ratio read from attributes, 0 when none was read.
            this.viewPager.setAspectRatio(carouselHeight);
            // Left and right go to the pager as dp values without conversion here, unlike top and
            // bottom.
            this.viewPager.setPaddingDpLeft(paddingLeft);
            this.viewPager.setPaddingDpRight(paddingRight);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

public TopBannersBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the pager at 1 and the indicator at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}
private TopBannersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the pager and slot 2 the indicator.
    super(bindingComponent, root
        , (sc.stamp.briralix.template.ui.home.HomeCommonTopBannersViewPager) bindings[1]
        , (sc.stamp.briralix.template.ui.CarouselBannerIndicatorView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewPager.setTag(null);
    // Tags the root with this binding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // The first pass runs with the full-invalidation bit alone, so it binds all values as 0 until
    // setAttributes is called.
    invalidateAll();
}

}
// flag mapping
//   flag 0 (0x1L): attributes
//   flag 1 (0x2L): null
// flag mapping end
