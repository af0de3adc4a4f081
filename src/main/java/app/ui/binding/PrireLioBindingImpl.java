package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.data.type.BarcodeType;

import adapters.TextBindingAdapter;
import app.ui.util.ImageLoadingKt;
import barcode.BarcodeFormatter;

public final class PrireLioBindingImpl extends PrireLioBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The message view sits in slot 3, after the root (0), image (1) and text (2), which
        // matches the 4 passed below.
        sViewsWithIds.put(R.id_2.message, 3);
    }

    /**
     * Bit 0x1 is the barcode and 0x2 the first full bind set by U(); 0x3 covers either.
     */
    public long dirtyFlags = -1L;

    public PrireLioBindingImpl(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.W(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PrireLioBindingImpl(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.cImage.setTag(null);
        this.cMessage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id_2.dataBinding, this);
        U();
    }

    @Override
    public final void O() {
        long dirtyFlags;
        java.lang.String stringValueBarcodeFormatterFormatBarcodeCode = null;
        java.lang.String stringValueBarcodeCode = null;
        BarcodeType barcodeCodeType = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OriginalHomeMeta.PrireLio barcode = mBarcode;

        if ((dirtyFlags & 0x3) != 0) {
            if (barcode != null) {
                stringValueBarcodeCode = barcode.getCode();
                barcodeCodeType = barcode.getCodeType();
            }
            // Format runs even when there is no barcode, and then receives a null code.
            stringValueBarcodeFormatterFormatBarcodeCode = BarcodeFormatter.format(stringValueBarcodeCode);
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The code and type go to the loader together; with no barcode both are null.
            ImageLoadingKt.loadBarcode(this.cImage, stringValueBarcodeCode, barcodeCodeType);
            TextBindingAdapter.setText(this.cMessage, stringValueBarcodeFormatterFormatBarcodeCode);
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
            dirtyFlags = 2;
        }
        Z();
    }

    @Override
    public final boolean X(int dirtyFlags, int index, Object object) {
        return false;
    }

    @Override
    public final void setBarcode(OriginalHomeMeta.PrireLio barcode) {
        this.mBarcode = barcode;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        z(2);
        Z();
    }
}
