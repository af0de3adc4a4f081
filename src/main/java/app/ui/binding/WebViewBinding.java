/*
 * Abstract binding for the web view fragment layout, exposing a FrameLayout container, two
 * WebViews and a SwipeRefreshLayout as final fields, plus the state view model a concrete subclass
 * stores through setState. inflate lets DataBindingUtil build the generated subclass for that
 * layout.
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

import app.shopify.webview.ShopifyWebViewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int STABLE;
    public final FrameLayout mContainer;
    public final WebView sessionWebView;
    public final SwipeRefreshLayout mRefreshLayout;
    public final WebView webView;
    public ShopifyWebViewViewModel mState;

    static {
        STABLE = 0;
    }

    public WebViewBinding(Object _bindingComponent, View _root
        , FrameLayout container, WebView sessionWebView, SwipeRefreshLayout refreshLayout,
        WebView webView) {
        // One local field slot is reserved, matching the single isLoading observer the subclass
        // registers in slot 0.
        super(_bindingComponent, _root, 1);
        this.mContainer = container;
        this.sessionWebView = sessionWebView;
        this.mRefreshLayout = refreshLayout;
        this.webView = webView;
    }
    public abstract void setState(ShopifyWebViewViewModel state);

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.shopify_web_view_fragment, parent, attachToParent);
    }
}
