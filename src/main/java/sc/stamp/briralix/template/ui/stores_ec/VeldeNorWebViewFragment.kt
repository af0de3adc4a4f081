/*
 * Hosts a WebView for VeldeNor store pages. It turns on JavaScript and DOM storage, lets the back
 * key walk the page history, adds pull-to-refresh, and sends permission prompts from the chrome
 * client through an activity-result launcher. Suppose the start URL is a VeldeNor address, the
 * user is logged in, and the VeldeNor session has expired: the view model is asked for a multipass
 * token and the page is not loaded. Otherwise the URL loads directly. The view model's busy, token
 * and error results are observed once the view exists and passed to the three lambda classes.
 */
package sc.stamp.briralix.template.ui.stores_ec

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import app.intents.ClipboardHelper
import app.stamps.ValidatedUrl
import app.veldenor.webview.fetchMultipassToken
import app.veldenor.webview.VeldeNorLoadErrorLambda
import app.veldenor.webview.VeldeNorMultipassLoginLambda
import app.veldenor.webview.VeldeNorRefreshLambda
import app.veldenor.webview.VeldeNorWebViewClient
import app.veldenor.webview.VeldeNorWebViewViewModel
import app.helpers.BarcodeFormatter
import app.menu.createViewModelFactory
import app.ui.binding.WebPageBinding
import app.ui.util.isVeldeNorUri
import app.ui.util.observeEvent
import app.web.ChromeClient
import app.webview.WebViewHost
import com.meltenex.app.R
import java.util.UUID
import kotlinx.coroutines.launch

class VeldeNorWebViewFragment : Fragment(), WebViewHost {
    /**
     * Assigned in onCreateView, so reading it earlier, including through getWebView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebPageBinding
    val viewModel: VeldeNorWebViewViewModel
            by viewModels { createViewModelFactory(this) }

    private val savedState = Bundle()

    /**
     * This is evaluated when the fragment object is constructed. If the app meta repository has no
     * VeldeNor domain, construction itself throws IllegalStateException.
     */
    val veldeNorDomainConfig = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorDomain
        ?.let { ValidatedUrl.UrlText(it) }
        ?: throw IllegalStateException()

    /**
     * Registered in a field initializer because the activity-result API must be set up before the
     * fragment is created. A granted result grants every resource the pending WebView request
     * asked for, or an empty array if it listed none.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // Resolve pending permission request
            webChromeClient.permissionRequester.pending.also {
                if (isGranted) {
                    it.request?.let { permReq ->
                        permReq.grant(permReq.resources ?: arrayOf())
                    }
                } else {
                    it.request?.deny()
                }
                // Clearing the request once it is answered stops a later result from granting or
                // denying the same request again.
                it.request = null
            }
        }

    /**
     * Lazy because requireActivity() only works once the fragment is attached. Its first use is in
     * onCreateView.
     */
    private val webChromeClient: ChromeClient by lazy {
        ChromeClient(requireActivity(), permissionLauncher)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebPageBinding.inflate(inflater, container, false)

        // this is where to bind your viewModel to your layout
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.webView.settings.apply {
            // Enable javascript for the WebViews
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        binding.webView.webViewClient =
            VeldeNorWebViewClient(this, ClipboardHelper(requireContext()))
        binding.webView.webChromeClient = webChromeClient
        val webView = binding.webView
        // The back key is consumed only on key-down and only while the WebView has history. Key-up
        // events, and back with no history, return false so the host handles them.
        webView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.action == KeyEvent.ACTION_DOWN
                && webView.canGoBack()
            ) {
                webView.goBack()
                true
            } else {
                false
            }
        }

        binding.refreshLayout.also {
            it.setOnRefreshListener {
                binding.webView.reload()
            }
            // Swipe-to-refresh is enabled only at the top of the page. A scrollY of 0 enables it
            // and a scrollY of 300 disables it, so pulling down mid-page scrolls the WebView
            // instead of reloading.
            it.viewTreeObserver.addOnScrollChangedListener {
                it.isEnabled = binding.webView.scrollY == 0
            }
        }

        val initialUri = Uri.parse(initialUrl)
        val isForVeldeNor = initialUri.isVeldeNorUri()
        val isLoggedIn = Briralix.getAuthRepository().isLoggedIn
        val isSessionExpired = Briralix.getAuthRepository().isVeldeNorLoginSessionExpired
        // All three conditions must hold to fetch a token. A logged-out user, or a session that
        // has not expired, takes the direct-load branch.
        if (isForVeldeNor && isLoggedIn && isSessionExpired) {
            // Only the path of the start URL is passed to the token fetch. A URI with no path
            // throws IllegalStateException.
            val targetPath = initialUri.path ?: throw IllegalStateException()
            // Each fetch gets a fresh random id, passed alongside the path.
            val requestId = UUID.randomUUID().toString()
            // Fetch token
            viewModel.viewModelScope.launch(
                block = { viewModel.fetchMultipassToken(targetPath, requestId) }
            )
        } else {
            // This runs only on the direct-load branch, before the URL is loaded.
            BarcodeFormatter.prepareForLoad(this)

            // The URL is loaded only while the WebView has no URL yet.
            if (binding.webView.url == null) {
                binding.webView.loadUrl(initialUrl)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only after the view is first created.
        BarcodeFormatter.enableGeolocation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are registered after onCreateView has returned. Token results from the fetch
        // started there go to VeldeNorMultipassLoginLambda, and error results go to
        // VeldeNorLoadErrorLambda.
        viewModel.busyState.observe(viewLifecycleOwner, VeldeNorRefreshLambda(this))
        viewModel.tokenResultLive.observeEvent(viewLifecycleOwner, VeldeNorMultipassLoginLambda(this))
        viewModel.errorResultLive.observeEvent(viewLifecycleOwner, VeldeNorLoadErrorLambda(this))
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getExtras(): Bundle {
        // Returns the same Bundle on every call, held for the life of this fragment instance.
        return savedState
    }

    /**
     * Throws RuntimeException both when the fragment has no arguments and when the "url" key is
     * absent.
     */
    val initialUrl: String
        get() {
            arguments?.let {
                return it.getString("url") ?: throw RuntimeException("Missing initial url")
            }
            throw RuntimeException("Missing initial url")
        }
}
