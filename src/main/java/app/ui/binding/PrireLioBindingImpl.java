/*
 * Draws one barcode card. setBarcode stores the value and marks bit 0x1, and requestRebind
 * schedules executeBindings, which reads the code and its type, loads the barcode image and sets
 * the formatted code as the message. invalidateAll marks bit 0x2, and either bit triggers the same
 * full redraw. The card has no click handling.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.data.type.BarcodeType;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.util.ImageLoadingKt;
import barcode.BarcodeFormatter;

public final class PrireLioBindingImpl extends PrireLioBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with the message id goes into slot 3 of the four-slot array, while the
        // constructor takes the image from slot 1 and cMessage from slot 2.
        sViewsWithIds.put(R.id.message, 3);
    }

    public long dirtyFlags = -1L;

    public PrireLioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PrireLioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.cImage.setTag(null);
        this.cMessage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        java.lang.String stringValueBarcodeFormatterFormatBarcodeCode = null;
        java.lang.String stringValueBarcodeCode = null;
        BarcodeType barcodeCodeType = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OriginalHomeMeta.PrireLio barcode = mBarcode;

        // Mask 0x3 joins both bits: a new barcode (1 & 3 = 1) and a full refresh (2 & 3 = 2) both
        // redraw.
        if ((dirtyFlags & 0x3) != 0) {
            // With a null barcode the code and type stay null, and the formatter and image loader
            // below still receive those nulls.
            if (barcode != null) {
                stringValueBarcodeCode = barcode.getCode();
                barcodeCodeType = barcode.getCodeType();
            }
            stringValueBarcodeFormatterFormatBarcodeCode = BarcodeFormatter.format(stringValueBarcodeCode);
        }
        if ((dirtyFlags & 0x3) != 0) {
            ImageLoadingKt.loadBarcode(this.cImage, stringValueBarcodeCode, barcodeCodeType);
            TextViewBindingAdapter.setText(this.cMessage, stringValueBarcodeFormatterFormatBarcodeCode);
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
            // Bit 0x2 serves as the full-refresh bit here, since the only variable uses 0x1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int dirtyFlags, Object object, int index) {
        return false;
    }

    @Override
    public final void setBarcode(OriginalHomeMeta.PrireLio barcode) {
        this.mBarcode = barcode;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the one setBarcode notifies; any other id returns false.
        if (2 == variableId) {
            setBarcode((OriginalHomeMeta.PrireLio) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
