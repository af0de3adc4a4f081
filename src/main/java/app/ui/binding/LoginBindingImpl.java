/*
 * Binds the login card. Its first pass draws a fixed CODE128 barcode with its formatted text into
 * the image and label, and attaches a click listener to the button. The handler is the only
 * variable. A button click reaches onPosition, which posts a one-shot event on the handler's
 * authenticated-URL LiveData. Bit 0x1 is the handler and 0x2 a full refresh, and only 0x2 drives
 * view work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltenex.app.R;

import sc.stamp.briralix.data.type.BarcodeType;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.HomeViewModel;
import app.ui.PositionClickListener;
import androidx.lifecycle.MutableLiveData;
import app.ui.util.ConsumableEvent;
import app.ui.util.ImageLoadingKt;
import barcode.BarcodeFormatter;
import kotlin.Unit;

public final class LoginBindingImpl extends ActionBinding implements PositionClickListener.PositionHandler {

    /**
     * These ids place four more views at slots 4 to 7, after the root at 0 and the image, label
     * and button at 1 to 3, which is why mapBindings is sized 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.point_label, 4);
        sViewsWithIds.put(R.id.point_suffix, 5);
        sViewsWithIds.put(R.id.login_message, 6);
        sViewsWithIds.put(R.id.login_center_guideline, 7);
    }

    public long dirtyFlags = -1L;

    public final PositionClickListener mCallback2;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes image, label and button in that order, from slots 1, 2 and 3.
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[3]);
        this.image.setTag(null);
        this.label.setTag(null);
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback2 = new PositionClickListener(this, 1);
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

        // placeholder barcode shown before the user logs in
        if ((dirtyFlags & 0x2) != 0) {
            // Only a full refresh sets bit 0x2, so this fixed code is computed once after
            // construction or invalidateAll; setting the handler (0x1) never reaches here.
            stringValueBarcodeCode = "00000000000000000";
            barcodeCodeType = BarcodeType.CODE128;
            // The label shows the code as formatted by BarcodeFormatter, while the image gets the
            // raw code and its type.
            stringValueBarcodeFormatterFormatBarcodeCode = BarcodeFormatter.format(stringValueBarcodeCode);
        }
        if ((dirtyFlags & 0x2) != 0) {
            ImageLoadingKt.loadBarcode(this.image, stringValueBarcodeCode, barcodeCodeType);
            TextViewBindingAdapter.setText(this.label, stringValueBarcodeFormatterFormatBarcodeCode);
            // The button listener is attached in the same full-refresh pass.
            this.button.setOnClickListener(mCallback2);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int dirtyFlags, Object object, int index) {
        return false;
    }

    @Override
    public final void onPosition(int selectedItemPosition) {
        HomeViewModel handler = mHandler;
        // A click before setHandler has run is ignored.
        boolean handlerNotNull = (handler != null);
        // The handler's LiveData is cast to MutableLiveData to post a ConsumableEvent that wraps
        // Unit. setValue requires the main thread, which is where view click callbacks run.
        if (handlerNotNull) {
            ((MutableLiveData<ConsumableEvent<Unit>>) handler.getOpenAuthenticatedUrl()).setValue(new ConsumableEvent<>(Unit.INSTANCE));
        }
    }

    @Override
    public final void setHandler(HomeViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x1 matches nothing in executeBindings, so this rebind leaves the views
            // unchanged; the new handler is used at the next click.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 19, the one setHandler notifies, is accepted.
        if (19 == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
