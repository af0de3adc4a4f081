/*
 * Hands each decoded barcode's text to the scan state, as a parsed URI or as plain text depending
 * on the scan mode. The host must be a ScannerBinding2, and the scan state is read from it on
 * every callback. A null scan state drops the result.
 */
package app.ui;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.scan.ScanState;

import app.ui.binding.ScannerBinding2;

public final class BarcodeResultListener implements BarcodeCallback {

  public final BarcodeResultHost host;

  public interface BarcodeResultHost {

  }

  public BarcodeResultListener(BarcodeResultHost host) {
    this.host = host;
  }

  @Override
  public final void barcodeResult(BarcodeResult barcodeResult) {
    ScanState scanState = ((ScannerBinding2) host).scanState;
    if (scanState != null) {
      Result result = barcodeResult.getResult();
      String text = result.getText();
      int ordinal = scanState.getMode().ordinal();
      MutableLiveData<Boolean> busy = scanState.getBusy();
      // Ordinal 0 handles the scanned text as a URI, ordinal 1 as plain text
      if (ordinal != 0) {
        // Any ordinal other than 0 or 1 drops the result.
        if (ordinal == 1) {
          // A scan is launched only when busy isn't already true. Setting busy before the launch
          // drops further results until busy is reset.
          if (!Boolean.TRUE.equals(busy.getValue())) {
            busy.setValue(Boolean.TRUE);
            scanState.launchTextScan(text);
          }
        }
      } else {
        // The text is parsed before the busy check, so it is parsed even when the result is then
        // dropped.
        Uri uri = Uri.parse(text);
        if (!Boolean.TRUE.equals(busy.getValue())) {
          busy.setValue(Boolean.TRUE);
          scanState.launchUriScan(uri);
        }
      }
    }
  }
}
