package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shopify.webview.ShopifyWebViewViewModel;

/**
 * Layout with a container, two web views and a refresh layout. mState supplies the loading flag.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public static final int STABLE;
    public final FrameLayout mContainer;
    public final WebView mSessionWebView;
    public final SwipeRefreshLayout mRefreshLayout;
    public final WebView mWebView;
    public ShopifyWebViewViewModel mState;

    static {
        STABLE = 0;
    }

    public WebViewBinding(Object _bindingComponent, View _root
        , FrameLayout container, WebView sessionWebView, SwipeRefreshLayout refreshLayout,
        WebView webView) {
        // One observed slot, used for state.isLoading.
        super(1, _root, _bindingComponent);
        this.mContainer = container;
        this.mSessionWebView = sessionWebView;
        this.mRefreshLayout = refreshLayout;
        this.mWebView = webView;
    }
    public abstract void setState(ShopifyWebViewViewModel state);
}
