/*
 * Binds a DecoratedBarcodeView so that it decodes continuously, handing results to a
 * BarcodeResultListener built with this binding as its host. executeBindings makes the decode call
 * only when bit 2 is set, and only invalidateAll sets that bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.meltenex.app.R;

import app.scan.ScanState;
import app.ui.BarcodeResultListener;

public final class ScannerBinding2 extends ScannerBinding implements BarcodeResultListener.BarcodeResultHost {
    public final BarcodeResultListener callback;
    /**
     * Pending-change bits: 1 marks a new scan state and 2 a full rebind.
     */
    public long dirtyFlags;

    public ScannerBinding2(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, (DecoratedBarcodeView) ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null)[0]);
        // invalidateAll() at the end of the constructor replaces this with 2.
        this.dirtyFlags = -1L;
        this.barcodeView.setTag((Object) null);
        _root.setTag(R.id.dataBinding, this);
        // The listener is created before invalidateAll, so the first pass has one to give the
        // view.
        this.callback = new BarcodeResultListener(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsSnapshot;
        synchronized (this) {
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 starts decoding. The scan state's bit 1 is not tested, so setScanState alone
        // calls no view method.
        if ((2 & dirtyFlagsSnapshot) != 0) {
            DecoratedBarcodeView view = this.barcodeView;
            BarcodeResultListener callback = this.callback;
            // decode continuously and hand every result to the callback, which the outer
            // DecoratedBarcodeView wraps before it goes to the inner decoder
            view.decodeContinuous(callback);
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
            // This is the only place bit 2 is set, so decoding starts on the pass after the
            // constructor or after a later call here.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int typeLocalId, Object obj, int localRebindCallback) {
        return false;
    }

    @Override
    public final void setScanState(ScanState scanState) {
        // The scan state is stored in the inherited field; nothing in this class reads it.
        this.scanState = scanState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * The scan state is the only variable, under the id setScanState notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 19) {
            return false;
        }
        setScanState((ScanState) variable);
        return true;
    }
}
