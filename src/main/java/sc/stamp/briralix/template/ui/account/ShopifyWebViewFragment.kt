/*
 * Hosts the shop's web pages in a WebView and connects them to a view model whose registration,
 * login and shopping state machines drive the flow. The fragment's arguments choose the mode and
 * the first URL. It either loads that URL directly or, when the stored web session is stale,
 * starts a multipass token fetch instead. The view model talks back through one-shot events that
 * are handled by action objects bound in onViewCreated. Activity results from LINE login, account
 * linking and permission prompts become state machine transitions. Form submissions from the page
 * arrive through the JavaScript bridge.
 */
package sc.stamp.briralix.template.ui.account

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginResult
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.ShoppingStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType
import sc.stamp.briralix.template.model.shopify.WebViewMode
import app.briralix.core.Briralix
import app.ui.binding.WebViewBinding
import app.intents.ClipboardHelper
import logging.ErrorLogger
import app.shopify.webview.LineLinkHandler
import app.shopify.webview.LineLoginLauncher
import app.shopify.webview.LoadFragmentUrlAction
import app.shopify.webview.LoadUrlAction
import app.shopify.webview.MultipassLoginAction
import app.shopify.webview.NavigateToTemplateActivityAction
import app.shopify.webview.PromoteLoginAction
import app.shopify.webview.SessionWebViewLoader
import app.shopify.webview.ShopifyWebViewClient
import app.shopify.webview.ShopifyWebViewClient2
import app.shopify.webview.ShopifyWebViewViewModel
import app.shopify.webview.fetchMultipassTokenForSession
import app.shopify.webview.ShowAccountDialogAction
import app.shopify.webview.ShowPromoteLoginDialogAction
import app.shopify.webview.SocialPlusRegisterLauncher
import app.shopify.webview.WebViewCloseHandler
import app.shopify.webview.WebViewRefreshStopper
import app.shopify.webview.WebViewReloadAction
import app.shopify.webview.WebViewUserActionHandler
import app.helpers.BarcodeFormatter
import app.menu.createViewModelFactory
import app.stamps.AppUrl
import app.ui.util.observeEvent
import app.ui.util.showMessageDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.web.ChromeClient
import app.webview.WebViewHost

class ShopifyWebViewFragment : Fragment(), WebViewHost {

    lateinit var binding: WebViewBinding
    val viewModel: ShopifyWebViewViewModel by viewModels { createViewModelFactory(this) }
    /**
     * Returned by getExtras as the same instance on every call, so what one caller puts in it
     * stays visible to later callers for the life of this fragment object.
     */
    private val _stateBundle = Bundle()

    override fun getExtras(): Bundle {
        return _stateBundle
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    fun getWebViewMode(): WebViewMode {
        // A missing argument or missing key falls back to SHOPPING, so a fragment built without
        // arguments still has a mode.
        return arguments?.getParcelable(SHOPIFY_WEB_VIEW_MODE) ?: WebViewMode.SHOPPING
    }

    fun getInitialUrl(): String {
        // An explicit "url" argument wins; otherwise the URL comes from the mode's own initial URL
        // for the configured shop domain.
        return arguments?.getString(URL) ?: getInitialUrlFromResolver()
    }

    /**
     * Evaluated while the fragment object is constructed, so a missing custom domain makes the
     * constructor throw.
     */
    val urlResolver =
        AppUrl.HostUrlBuilder(
            Briralix.getRepositoryProvider().createTemplateAppMetaRepository().shopifyCustomDomain
                ?: throw RuntimeException("Missing shopify domain config")
        )

    private fun getInitialUrlFromResolver(): String {
        return getWebViewMode().getInitialUrl(urlResolver).url
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater,
        container: ViewGroup?,
        @Suppress("UNUSED_PARAMETER") savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // gives the binding the view lifecycle so bound view-model data stops updating once the
        // view is destroyed.
        binding = WebViewBinding.inflate(layoutInflater, container, false).apply {
            setState(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        with(binding.webView) {
            // Enable JavaScript code interpretation.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true // 新しいストレージ機能を有効にする

            // Add custom JavaScript interface to receive form submissions
            addJavascriptInterface(jsBridge, "Android")
            webViewClient = ShopifyWebViewClient(
                fragment = this@ShopifyWebViewFragment,
                viewModel = viewModel,
                clipboardHelper = ClipboardHelper(requireContext())
            )
            // First read of the lazy chromeClient; it is built here, once the fragment is attached
            // and permissionLauncher already exists.
            webChromeClient = chromeClient
            // Handle user physical back button. Go back at the first history use default back action.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && canGoBack()) {
                    goBack()
                    true
                } else {
                    false
                }
            }
        }

        with(viewModel) {
            val url = getInitialUrl()
            val loggedIn = authRepository.isLoggedIn
            val multipassAvailable = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyMultipassAvailable
            val sessionExpired = Briralix.getAuthRepository().isSpentTimeFromShopifyWebSessionCreated
            val shopifyUrl = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyUrl(url)
            // All four conditions must hold. For example, a logged-in user on a shop URL whose
            // session age check says expired goes to the multipass fetch, while the same user on a
            // non-shop URL loads directly.
            if (loggedIn && multipassAvailable && sessionExpired && shopifyUrl) {
                // The previous shopify web session has expired, fetch a new one via multipass
                val redirectUrl = getInitialUrl()
                // The page is not loaded here; loading is left to the events the fetch produces,
                // with redirectUrl as the target.
                viewModelScope.launch { viewModel.fetchMultipassTokenForSession(redirectUrl) }
            } else {
                BarcodeFormatter.prepareForLoad(this@ShopifyWebViewFragment)
                // Loads the initial URL only if the WebView has nothing loaded yet, so this path
                // does not reload a page that is already showing.
                if (binding.webView.url == null) {
                    binding.webView.loadUrl(getInitialUrl())
                }
            }
        }

        // Handle WebView refresh by swipe down
        binding.mRefreshLayout.setOnRefreshListener { viewModel.reload() }
        binding.mRefreshLayout.viewTreeObserver.addOnScrollChangedListener {
            // Pull-to-refresh is allowed only while the page is scrolled to the very top;
            // otherwise a downward swipe scrolls the page instead of refreshing it.
            binding.mRefreshLayout.isEnabled = binding.webView.scrollY == 0
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible, not just once per view.
        BarcodeFormatter.enableGeolocation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a recreated view registers a fresh set without doubling handlers.
        with(viewModel) {
            showPromoteLoginDialogEvent.observeEvent(viewLifecycleOwner, ShowPromoteLoginDialogAction(this@ShopifyWebViewFragment))
            promoteLoginEvent.observeEvent(viewLifecycleOwner, PromoteLoginAction(this@ShopifyWebViewFragment))
            showAccountDialogEvent.observeEvent(viewLifecycleOwner, ShowAccountDialogAction(this@ShopifyWebViewFragment))
            navigateToTemplateActivityEvent.observeEvent(viewLifecycleOwner, NavigateToTemplateActivityAction(this@ShopifyWebViewFragment))
            loadSessionWebViewEvent.observeEvent(viewLifecycleOwner, SessionWebViewLoader(this@ShopifyWebViewFragment))
            closeWebViewEvent.observeEvent(viewLifecycleOwner, WebViewCloseHandler(this@ShopifyWebViewFragment))
            userActionEvent.observeEvent(viewLifecycleOwner, WebViewUserActionHandler(this@ShopifyWebViewFragment))
            stopRefreshEvent.observeEvent(viewLifecycleOwner, WebViewRefreshStopper(this@ShopifyWebViewFragment))
            launchLineLoginEvent.observeEvent(viewLifecycleOwner, LineLoginLauncher(this@ShopifyWebViewFragment))
            lineLinkEvent.observeEvent(viewLifecycleOwner, LineLinkHandler(this@ShopifyWebViewFragment))
            multipassLoginEvent.observeEvent(viewLifecycleOwner, MultipassLoginAction(this@ShopifyWebViewFragment))
            launchSocialPlusRegisterEvent.observeEvent(viewLifecycleOwner, SocialPlusRegisterLauncher(this@ShopifyWebViewFragment))
            reloadWebViewEvent.observeEvent(viewLifecycleOwner, WebViewReloadAction(this@ShopifyWebViewFragment))
            loadUrlEvent.observeEvent(viewLifecycleOwner, LoadUrlAction(this@ShopifyWebViewFragment))
            loadFragmentUrlEvent.observeEvent(viewLifecycleOwner, LoadFragmentUrlAction(this@ShopifyWebViewFragment))
        }
    }

    /**
     * 1. WebView に対して cleanup（cookieリセット / localstorageリセットなど）をかける
     * 2. WebView に login ページのURLをリクエストさせる
     */
    fun logoutAndOpenLogin(message: String?, title: String?) {
        // 1. cleanup on WebView
        val cookieManager = CookieManager.getInstance()
        // Cookies are removed and then flushed so the removal is also written to persistent
        // storage, not just held in memory.
        cookieManager?.let {
            it.removeAllCookies(null)
            it.flush()
        }
        val webStorage = WebStorage.getInstance()
        // Local and session storage are cleared as well, so no state the page kept in the browser
        // survives the logout.
        webStorage?.deleteAllData()

        // 2. load the login page in the WebView
        binding.webView.apply {
            // The login page is the resolver's base URL with "/account/login" appended.
            val url = urlResolver.baseUrl() + "/account/login"
            if (url.startsWith("http://") || url.startsWith("https://")) {
                val path = java.net.URL(url).path
            }
            loadUrl(url)
        }

        // The dialog appears only when both title and message are given; if either is null, the
        // login page loads without any message.
        if (message != null && title != null) {
            requireContext().showMessageDialog(
                title,
                message,
            )
        }
    }

    /**
     * Lazy so the client is built on first use, when context is available; it needs
     * permissionLauncher, which is declared later.
     */
    private val chromeClient: ChromeClient by lazy {
        ChromeClient(
            context,
            permissionLauncher
        )
    }

    /**
     * Sets up a separate WebView with the second client type, which gets submitHandler and not the
     * view model. JavaScript and DOM storage are on, but no bridge or chrome client is attached.
     */
    fun setupWebView(webView: WebView, url: String, submitHandler: (String?, String?, Boolean?) -> Unit) {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            val clipboardHelper = ClipboardHelper(requireContext())
            webViewClient = ShopifyWebViewClient2(this@ShopifyWebViewFragment, submitHandler, clipboardHelper)
            loadUrl(url)
        }
    }

    /**
     * Launchers are registered as property initializers because the activity result API requires
     * registration before the fragment is created.
     */
    val modeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and data are ignored; only the current mode decides the follow-up.
            // Modes other than the three listed do nothing.
            when (getWebViewMode()) {
                WebViewMode.REGISTRATION, WebViewMode.LOGIN -> viewModel.onStampsAccessTokenTaken()
                WebViewMode.SHOPPING -> viewModel.onStampsAccessTokenTakenWithShopping()
                else -> {
                }
            }
        }

    val linkStampsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Both machines are told, but each call is a safe call, so only a machine that exists
            // gets the event. Any code other than RESULT_OK, including a cancel, counts as
            // failure.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken)
                // In LOGIN mode the register screen was opened for a new LINE user by the log-in machine.
                viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken)
            } else {
                viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed)
                // In LOGIN mode the log-in machine is told that linking the new LINE user failed.
                viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLinkedLineFailed)
            }
        }

    val lineLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val intent = activityResult.data
            // A missing callback intent or a missing result extra is turned into an error result,
            // so the branching below always has a response code to read.
            val result: LineLoginResult = if (intent == null) {
                LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, LineApiError("Callback intent is null"))
            } else {
                intent.getParcelableExtra<LineLoginResult>("authentication_result")
                    ?: LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, LineApiError("Authentication result is not found."))
            }
            val responseCode = result.responseCode
            // Ordinal 0 is a successful login, 1 to 5 are the failure codes
            when (responseCode.ordinal) {
                0 -> {
                    ErrorLogger.log("LINE Authentication succeed")
                    // The LINE access token string is stored in successMessage and the ID token's
                    // email in errorMessage, before the active machine is told the token was
                    // taken, so that transition can see both values.
                    viewModel.successMessage.value = result.lineCredential?.accessToken?.tokenString
                    viewModel.errorMessage.value = result.lineIdToken?.email
                    // Only the machine matching the current type gets the event; any other type
                    // leaves every machine unchanged.
                    when (viewModel.currentStateMachineType()) {
                        StateMachineType.REGISTRATION ->
                            viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLineAccessTokenTaken)
                        StateMachineType.LOGIN ->
                            viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLineAccessTokenTaken)
                        StateMachineType.SHOPPING ->
                            viewModel.shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLineAccessTokenTaken)
                        else -> { }
                    }
                }
                // A result whose ordinal matches neither branch leaves all machines as they are.
                1, 2, 3, 4, 5 -> {
                    ErrorLogger.log("LINE Auth failure, code=$responseCode")
                    when (viewModel.currentStateMachineType()) {
                        StateMachineType.REGISTRATION ->
                            viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted)
                        StateMachineType.LOGIN ->
                            viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted)
                        StateMachineType.SHOPPING ->
                            viewModel.shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted)
                        else -> { }
                    }
                }
            }
        }

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val helper = chromeClient.permissionRequester
            val pending = helper.pending

            if (isGranted) {
                // Grants the resources the page asked for, or an empty array if it named none.
                pending.request?.let { it.grant(it.resources ?: arrayOf()) }
                // The pending request is cleared on both branches so a later result cannot settle
                // the same request twice.
                pending.request = null
            } else {
                pending.request?.deny()
                pending.request = null
            }
        }

    companion object {
        /**
         * Argument keys read by getWebViewMode and getInitialUrl.
         */
        const val SHOPIFY_WEB_VIEW_MODE = "shopify_web_view_mode"
        const val URL = "url"
    }

    private val jsBridge = JsBridge(
        registrationHandler = { lastName, firstName, email, address, phone, postalCode ->
            viewModel.lastName.value = lastName
            viewModel.firstName.value = firstName
            viewModel.email.value = email
            viewModel.address.value = address
            viewModel.phone.value = phone
            viewModel.postalCode.value = postalCode
            viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnFormSubmitted)
        },
        socialRegistrationHandler = { lastName, firstName, email, address, phone, postalCode ->
            viewModel.lastName.value = lastName
            viewModel.firstName.value = firstName
            viewModel.email.value = email
            viewModel.address.value = address
            viewModel.phone.value = phone
            viewModel.postalCode.value = postalCode
            viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnSocialplusRegistrationFormSubmitted)
        },
        loginHandler = { email ->
            viewModel.email.value = email
            viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnFormSubmitted)
        }
    )

    /**
     * The private constructor can only be reached through the three-handler constructor, so every
     * handler is set before any bridge method can run.
     */
    internal class JsBridge private constructor() {
        constructor(
            registrationHandler: (String, String, String?, String?, String?, String?) -> Unit,
            socialRegistrationHandler: (String, String, String?, String?, String?, String?) -> Unit,
            loginHandler: (String) -> Unit
        ) : this() {
            this.registrationHandler = registrationHandler
            this.socialRegistrationHandler = socialRegistrationHandler
            this.loginHandler = loginHandler
        }

        private lateinit var registrationHandler: (String, String, String?, String?, String?, String?) -> Unit
        private lateinit var socialRegistrationHandler: (String, String, String?, String?, String?, String?) -> Unit
        private lateinit var loginHandler: (String) -> Unit
        // The page calls in on the WebView's JavaScript thread; the handlers run on the main thread.
        private val main = android.os.Handler(android.os.Looper.getMainLooper())

        // Only methods with this annotation are visible to page scripts; the page calls them
        // through the "Android" name.
        @JavascriptInterface
        fun onSubmitRegistrationForm(
            lastName: String,
            firstName: String,
            email: String?,
            address: String?,
            phone: String?,
            postalCode: String?
        ) {
            main.post { registrationHandler(lastName, firstName, email, address, phone, postalCode) }
        }

        @JavascriptInterface
        fun onSubmitSocialPlusRegistrationForm(
            lastName: String,
            firstName: String,
            email: String?,
            address: String?,
            phone: String?,
            postalCode: String?
        ) {
            main.post { socialRegistrationHandler(lastName, firstName, email, address, phone, postalCode) }
        }

        @JavascriptInterface
        fun onSubmitLoginForm(email: String) {
            main.post { loginHandler(email) }
        }
    }
}
