/*
 * Declares the binding for the stores web view fragment layout. It exposes a frame container, a
 * swipe refresh wrapper and the web view, with one view model variable that subclasses store
 * through setViewModel. inflate builds the views and the binding together for a given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.app.R;

import app.veldenor.webview.VeldeNorWebViewViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAG = 0;

    public WebPageBinding(Object d, View o,
                             FrameLayout container,
                             SwipeRefreshLayout refreshLayout,
                             WebView webView) {
        // One local observable field slot is reserved; WebPageBindingImpl uses it for the busy
        // state LiveData.
        super(d, o, 1);
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    /// VIEWS NODES
    public final FrameLayout container;

    public final SwipeRefreshLayout refreshLayout;

    public final WebView webView;

    /**
     * Holds the view model passed to setViewModel. The implementation reads its busy state to
     * toggle the container.
     */
    public VeldeNorWebViewViewModel viewModel;


    public abstract void setViewModel(VeldeNorWebViewViewModel viewModel);

    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout parameters and the view is
        // returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.stores_ec_webview_fragment, parent, attachToParent);
    }

}
