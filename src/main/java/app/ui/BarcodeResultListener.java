package app.ui;

import android.net.Uri;

import androidx.activity.q_2;
import androidx.lifecycle.v_2;

import barcode.BarcodeData;

import coroutines.CoroutineLaunchers;

import sc.ScanResultCallback;
import sc.ShopScreen;

import scanner.ScanState;
import scanner.TextScanTask;
import scanner.UriScanTask;

import app.ui.binding.ScannerBinding2;

public final class BarcodeResultListener implements ScanResultCallback {

  public final BarcodeResultHost host;

  public interface BarcodeResultHost {

  }

  public BarcodeResultListener(BarcodeResultHost host) {
    this.host = host;
  }

  @Override
  public final void onBarcodeResult(ShopScreen barcodeResult) {
    // The host must be a ScannerBinding2, or the cast fails; a null scan state drops the result.
    ScanState scanState = ((ScannerBinding2) host).scanState;
    if (scanState != null) {
      BarcodeData result = barcodeResult.barcode;
      String text = result.text;
      int ordinal = scanState.mode.ordinal();
      v_2<Boolean> busy = scanState.busy;
      // Ordinal 0 handles the scanned text as a URI, ordinal 1 as plain text
      if (ordinal != 0) {
        // Modes past ordinal 1 ignore the result.
        if (ordinal == 1) {
          // Setting busy before launching means further results are ignored while it stays true.
          if (!Boolean.TRUE.equals(busy.d())) {
            busy.j(Boolean.TRUE);
            CoroutineLaunchers.launch(q_2.d0(scanState), null, 0, new TextScanTask(scanState, text, null), 3);
          }
        }
      } else {
        Uri uri = Uri.parse(text);
        if (!Boolean.TRUE.equals(busy.d())) {
          busy.j(Boolean.TRUE);
          CoroutineLaunchers.launch(q_2.d0(scanState), null, 0, new UriScanTask(scanState, uri, null), 3);
        }
      }
    }
  }
}
