/*
 * Declares the binding for the code reader activity layout. It exposes the barcode view and one
 * scan state variable that subclasses store through setScanState. inflate builds the layout
 * without a parent and without attaching it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.meltenex.app.R;

import app.scan.ScanState;

public abstract class ScannerBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public ScannerBinding(Object d, View o,
                             DecoratedBarcodeView barcodeView) {
        // No local observable field slots are reserved.
        super(d, o, 0);
        this.barcodeView = barcodeView;
    }
    /// VIEWS NODES
    public final DecoratedBarcodeView barcodeView;

    public ScanState scanState;


    public abstract void setScanState(ScanState scanState);

    public static ScannerBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root view is returned detached, ready for the caller
        // to install.
        return DataBindingUtil.inflate(inflater, R.layout.code_reader_activity, null, false);
    }
}
