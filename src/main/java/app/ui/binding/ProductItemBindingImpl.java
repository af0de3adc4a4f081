/*
 * Fills one product item. setProduct and setHandler store values and mark dirty bits, and
 * requestRebind schedules executeBindings. That pass sets the title, a rounded image and a price
 * line built from the minimum price, a tax-included label and a display suffix. The first full
 * pass gives the container one PositionClickListener, and a click calls onPosition to open the
 * product link through the handler. Bit 0x1 is the product, 0x2 the handler and 0x4 a full
 * refresh.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.shopify.EcProduct;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import app.ui.util.ConsumableEvent;
import app.ui.util.ImageLoadingKt;

public final class ProductItemBindingImpl extends ProductItemBinding implements PositionClickListener.PositionHandler {

    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    /**
     * The price line's view is kept here because the base exposes only the image and the title.
     */
    public final MaterialTextView title2;
    public final PositionClickListener mCallback1;

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: container at 0, image at 1, title at 2 and the price view at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title2 = (MaterialTextView) bindings[3];
        this.title2.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        java.lang.String stringValueTitle2ResourcesGetStringRidLabelTaxInclude = null;
        java.lang.String stringValuePriceDisplaySuffix = null;
        java.lang.String stringValueMinPriceAsString = null;
        java.lang.String stringValueMProductImageUrl = null;
        java.lang.String stringValueMProductTitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EcProduct product = mProduct;

        // Mask 0x5 means a product change or a full refresh. After invalidateAll, 4 & 5 = 4, so
        // everything is recomputed, while a handler change alone (2 & 5 = 0) recomputes nothing.
        if ((dirtyFlags & 0x5) != 0) {
            if (product != null) {
                stringValueMProductTitle = product.getTitle();
                stringValueMProductImageUrl = product.getImageUrl();
                stringValuePriceDisplaySuffix = product.getPriceDisplaySuffix();
                // For example, a minimum price string "1,000" and a suffix "~" produce "1,000 ",
                // then the label_tax_include text, then "~". The label comes from the price view's
                // own resources.
                stringValueMinPriceAsString = product.getMinPriceAsString();
            }
            // "<min price> <tax label><suffix>"
            stringValueTitle2ResourcesGetStringRidLabelTaxInclude = new StringBuilder(stringValueMinPriceAsString + " ")
                    .append(this.title2.getResources().getString(R.string.label_tax_include)).toString() + stringValuePriceDisplaySuffix;
        }
        // The click listener goes on the whole container, and only on a full refresh, so it is set
        // once after construction.
        if ((dirtyFlags & 0x4) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.title2, stringValueTitle2ResourcesGetStringRidLabelTaxInclude);
            ImageLoadingKt.loadRoundedImage(this.image, stringValueMProductImageUrl, null,
                    java.lang.Boolean.TRUE);
            TextViewBindingAdapter.setText(this.title, stringValueMProductTitle);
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
        EcProduct product = mProduct;
        // Product and handler are both read at click time, so the link opened is that of whatever
        // product is bound when the tap happens.
        HomeViewModel handler = mHandler;
        boolean handlerNotNull = (handler != null);
        if (handlerNotNull) {
            handler.openUrl(product.getLink());
        }
    }

    @Override
    public final void setProduct(EcProduct product) {
        this.mProduct = product;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x2 falls outside both masks in executeBindings, so setting the handler changes
            // no view.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 15 and 18 match those the setters notify; any other id returns false.
        if (15 == variableId) {
            setProduct((EcProduct) variable);
        } else if (18 == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
