package app.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen that shows its content in a WebView.
 */
public interface WebViewHost {

    /** The WebView, or null while the screen has no view. */
    @Nullable
    WebView getWebView();

    /** A bundle the screen keeps for its web content while it lives. */
    @NonNull
    Bundle getExtras();
}
