/*
 * Hosts a WebView from a fixed layout and drives its life cycle. onViewCreated configures settings
 * and installs the chrome client and a client from createClient. It then wires the start, finish
 * and error listeners and loads getInitialUrl. Subclasses adjust behaviour through the open hooks
 * for URL, headers, client and viewport. Together, the progress bar, the error root and the
 * WebView's visibility show the loading, loaded and error states. An attached context that
 * implements HostCallbacks hears when loads start and finish.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.briralix.core.Briralix
import app.helpers.BarcodeFormatter
import app.intents.ClipboardHelper
import com.meltenex.app.R
import logging.ErrorLogger

open class BaseWebFragment : Fragment(), WebViewHost {

    interface HostCallbacks {

        fun onLoadStarted()

        fun onLoadFinished()

        fun onDismiss()
    }

    /**
     * Set in onAttach; the as? cast leaves it null, rather than throwing, when the context doesn't
     * implement HostCallbacks.
     */
    var hostCallbacks: HostCallbacks? = null

    /**
     * getExtras returns this same Bundle instance for the whole lifetime of the fragment.
     */
    private val extras = Bundle()

    /**
     * Looked up on each call, so it is null before onCreateView and after the view is destroyed.
     */
    final override fun getWebView(): WebView? = this.view?.findViewById(R.id.web_view)

    final override fun getExtras(): Bundle {
        return extras
    }

    val errorRoot: FrameLayout?
        get() = this.view?.findViewById(R.id.error_root)

    /** The page shown, or null before the first load. */
    val url: String?
        get() = webView?.url

    /** True while a page loads: the progress bar is shown from its start to its end. */
    val isLoading: Boolean
        get() = this.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility == View.VISIBLE

    /**
     * Holds the pending file-chooser callback; AppWebChromeClient and the file result callback
     * share it.
     */
    val fileChooserState = FileChooserState()
    val permissionHandler = CameraPermissionHandler()
    /**
     * The three launchers are registered at construction, because registerForActivityResult must
     * be called before the fragment is created.
     */
    val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraResultCallback(this))
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostCallbacks = context as? HostCallbacks
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.briralix_web_fragment, container, false)
    }

    final override fun onPause() {
        // Stops any load in progress when the fragment leaves the foreground.
        webView?.stopLoading()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        BarcodeFormatter.enableGeolocation(this)
    }

    @CallSuper
    @SuppressLint("SetJavaScriptEnabled", "SetJavaScriptCanOpenWindowsAutomatically")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.webView?.apply {
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
                defaultTextEncodingName = "UTF-8"
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isFocusableInTouchMode = true

            if (Briralix.getConfig().loggingEnabled) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            webChromeClient = AppWebChromeClient(this@BaseWebFragment, this)

            // The listeners are set after createClient, so every subclass client gets the same
            // start, finish and error handling.
            webViewClient = createClient().apply {
                pageStartedListener = LoadingStartCallback(this@BaseWebFragment)
                pageFinishedListener = PageFinishedCallback(this@BaseWebFragment)
                errorListener = ErrorCallback(this@BaseWebFragment)
            }
            // Wide-viewport layout is opt-in through useWideViewport.
            if (useWideViewport()) {
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
            }

            // Back goes through the page history first.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && canGoBack()) {
                    goBack()
                    true
                } else {
                    false
                }
            }
        }

        // The reload button in the layout reloads the current page.
        this.view?.findViewById<Button>(R.id.reload_button)?.setOnClickListener { reload() }

        loadUrl(getInitialUrl())
    }

    open fun getInitialUrl(): String {
        // Throws if the arguments are missing or have no "param_url".
        return requireArguments().getString("param_url")!!
    }

    open fun useWideViewport(): Boolean {
        return false
    }

    @CallSuper
    open fun createClient(): BaseWebViewClient {
        return BaseWebViewClient(getHeaders(), ClipboardHelper(requireContext()))
    }

    open fun getHeaders(): Map<String, String>? {
        return null
    }

    /**
     * Loads only while the WebView has no page; after the first page, calls do nothing except
     * prepareForLoad. Headers from getHeaders, when present, go with the request.
     */
    fun loadUrl(url: String) {
        BarcodeFormatter.prepareForLoad(this)
        if (webView?.url == null) {
            ErrorLogger.log("Load web url: $url")
            getHeaders()?.let { webView?.loadUrl(url, it) } ?: webView?.loadUrl(url)
        }
    }

    fun reload() {
        // Reloads the current URL with fresh headers; does nothing while no page is loaded.
        if (activity != null && !isDetached) {
            webView?.url?.let {
                ErrorLogger.log("Reload web url: $it")
                // Not through loadUrl, which loads only into a WebView that has no page yet.
                getHeaders()?.let { headers -> webView?.loadUrl(it, headers) } ?: webView?.loadUrl(it)
            }
        }
    }

    @CallSuper
    open fun onPageFinished(view: WebView?, url: String?) {
        // Shows the WebView and hides the error root and progress bar. This is reached through
        // PageFinishedCallback only for loads without a main-frame error.
        webView?.visibility = View.VISIBLE
        errorRoot?.visibility = View.GONE
        this.view?.findViewById<ProgressBar?>(R.id.progress_bar)?.visibility = View.GONE

        hostCallbacks?.onLoadFinished()
    }

    /**
     * Hides the default error view and adds the given view to the error root. Each call adds one
     * more child.
     */
    fun showErrorView(errorView: View) {
        this.view?.findViewById<LinearLayout?>(R.id.default_error_view)?.visibility = View.GONE
        errorRoot?.addView(errorView)
    }
}
