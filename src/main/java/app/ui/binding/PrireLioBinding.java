/*
 * Holds the image and message views of the barcode card layout plus one barcode variable. A
 * subclass redraws both views whenever setBarcode replaces the variable, and bind() attaches an
 * already inflated view of that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.data.OriginalHomeMeta;
import androidx.databinding.DataBindingUtil;
import com.meltenex.app.R;

/**
 * Base for a card showing a barcode image and its formatted code text, both taken from one
 * PrireLio.
 */
public abstract class PrireLioBinding extends ViewDataBinding {

    public static final int ROOT_ID = 0;

    public final ImageView cImage;
    public final MaterialTextView cMessage;

    public OriginalHomeMeta.PrireLio mBarcode;

    public PrireLioBinding(Object bindingComponent, View root, ImageView cImage, MaterialTextView cMessage) {
        super(bindingComponent, root, 0);
        this.cImage = cImage;
        this.cMessage = cMessage;
    }

    public abstract void setBarcode(OriginalHomeMeta.PrireLio barcode);

    public static PrireLioBinding bind(View view) {
        // The cast throws ClassCastException if the view's registered binding is of another class.
        return (PrireLioBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_common_barcode_card_item);
    }
}
