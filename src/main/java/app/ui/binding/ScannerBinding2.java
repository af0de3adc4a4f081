package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.meltenex.app.R;

import app.scan.ScanState;
import app.ui.BarcodeResultListener;

/**
 * Binds the barcode scanner. Bit 1 marks a new scan state and bit 2 a full rebind.
 */
public final class ScannerBinding2 extends ScannerBinding implements BarcodeResultListener.BarcodeResultHost {
    public final BarcodeResultListener callback;
    public long dirtyFlags;

    public ScannerBinding2(d_2 _bindingComponent, View _root) {
        super(_bindingComponent, _root, (DecoratedBarcodeView) ViewDataBinding.W(_bindingComponent, _root, 1, null, null)[0]);
        // U() at the end of the constructor replaces this with 2.
        this.dirtyFlags = -1L;
        this.barcodeView.setTag((Object) null);
        _root.setTag(R.id.dataBinding, this);
        this.callback = new BarcodeResultListener(this);
        U();
    }

    @Override
    public final void O() {
        long dirtyFlagsSnapshot;
        synchronized (this) {
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind (bit 2) wires the decoder. setScanState sets only bit 1, so it never
        // reaches this block.
        if ((2 & dirtyFlagsSnapshot) != 0) {
            DecoratedBarcodeView view = this.barcodeView;
            BarcodeResultListener callback = this.callback;
            BarcodeView decoderView = view.W;
            // The shared callback is wrapped by the outer DecoratedBarcodeView before it goes to
            // the inner decoder.
            DecoratedBarcodeView.b_2 wrappedCallback = view.new b_2(callback);
            // decode continuously and hand every result to the callback
            decoderView.z0 = 3;
            decoderView.A0 = wrappedCallback;
            decoderView.i();
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        Z();
    }

    @Override
    public final boolean X(int typeLocalId, int localRebindCallback, Object obj) {
        return false;
    }

    @Override
    public final void setScanState(ScanState scanState) {
        this.scanState = scanState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        z(19);
        Z();
    }
}
