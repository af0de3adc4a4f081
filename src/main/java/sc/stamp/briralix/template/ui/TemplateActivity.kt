/*
 * Hosts the main screen, which has a toolbar, a bottom navigation bar and a navigation host whose
 * destinations set shared view-model state. onCreate installs the splash screen and inflates the
 * data-bound layout. It then creates a notification channel, sends the messaging token for
 * logged-in users, and wires the back, keyboard and view-model observers. Last, it tries location
 * monitoring and opens any notification URL in the launching intent. onDestinationChanged writes
 * per-destination flags that onPrepareOptionsMenu reads when it rebuilds the toolbar actions, and
 * openUri sends each link to the PDF, in-app web, browser, custom-tab, intent or dialer handling.
 */
package sc.stamp.briralix.template.ui

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.MenuItemCompat
import androidx.core.view.removeItemAt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import api.MessagingEvent
import app.intents.ClipboardHelper
import app.ui.binding.MainActivityBinding
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.meltenex.app.R
import app.briralix.core.Briralix
import app.menu.createViewModelFactory
import kotlinx.coroutines.launch
import logging.ErrorLogger
import logging.ScreenTracker
import app.menu.ActivityIndexCallback
import app.menu.AppMenuViewModel
import app.menu.BottomNavVisibility
import app.menu.EcMigrationLauncher
import app.menu.ForceUpdateCheck
import menu.InitializeBottomMenuAction
import app.menu.InvalidateMenuAction
import menu.MenuItemClickListener
import menu.NavVisibilityHandler
import app.menu.OpenAuthHandler
import app.menu.RefreshFragmentHandler
import app.menu.ShowCheckinHandler
import app.menu.ShowErrorDialogHandler
import app.menu.ShowErrorMessageHandler
import app.menu.StartCodeReaderHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.data.NotificationMessageData
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import sc.stamp.briralix.template.ui.messages.MessagesFragment
import sc.stamp.briralix.template.ui.web.BaseWebFragment
import sc.stamp.briralix.template.ui.web.WebActivity
import sc.stamp.briralix.template.ui.web.WebTopFragment
import app.ui.util.BottomMenuItem
import app.ui.util.KeyboardActivityCallbacks
import app.ui.util.KeyboardVisibilityListener
import app.ui.util.MenuItemIconTarget
import app.ui.util.getThemeColor
import app.ui.util.isPdf
import app.ui.util.isShopifyUri
import app.ui.util.isTel
import app.ui.util.isVeldeNorUri
import app.ui.util.observeEvent
import app.ui.util.openCustomTab
import app.ui.util.openExternalUrl
import app.ui.util.openPdf
import app.ui.util.opensInCustomTab
import app.ui.util.opensInExternalBrowser
import app.ui.util.showMessageDialog
import app.ui.util.startActivityWithTransition
import template.ApiContext
import app.webview.BaseWebFragment as WebBaseFragment

/**
 * Implements the navigation, messages-fragment and web-title listener interfaces, so those
 * components call straight back into this activity.
 */
class TemplateActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, MessagesFragment.MessageActionListener, BaseWebFragment.TitleListener {

    /**
     * Created lazily through the factory from createViewModelFactory(this), and handed to the
     * layout through binding.setNavigation in onCreate.
     */
    val viewModel: AppMenuViewModel by viewModels { createViewModelFactory(this) }
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding
    /**
     * Captured from the app bar in onCreate, so onDestinationChanged can restore it after clearing
     * it for the shop pager screen.
     */
    private var defaultOutlineProvider: ViewOutlineProvider? = null
    /**
     * Stays without a value until a controller is posted; handleDeepLink returns early and
     * onSupportNavigateUp returns false while it is empty.
     */
    val navController = MutableLiveData<NavController>()
    /**
     * Lets onResume run the version check once per activity instance; every later resume refreshes
     * messages instead.
     */
    private var firstResume = true
    /**
     * Searched by type (CARD, MESSAGE) and by position 0. While it is empty, the back callback,
     * refreshMessages and updateBadge all do nothing.
     */
    val navigationItems = ArrayList<BottomMenuItem>()

    companion object Launcher {

        // Reads the stored bottom-navigation menu id, which may be null, and passes it on
        // unchanged.
        fun start(activity: FragmentActivity) {
            val defaultIndex = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().selectedBottomNavigationViewMenuId
            startWithBottomNavIndex(activity, defaultIndex)
        }

        fun startWithBottomNavIndex(activity: FragmentActivity, defaultIndex: Int?) {
            val intent = Intent(activity, TemplateActivity::class.java)
            // CLEAR_TASK together with NEW_TASK finishes every other activity in the task, so this
            // activity becomes its only screen; the 0, 0 transition then suppresses the animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("sc.stamp.briralix.template.intent_default_bottom_nav_index", defaultIndex)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    val currentItem = MutableLiveData<BottomMenuItem?>(null)

    /**
     * Created disabled, so back presses fall through to the default behaviour until it is enabled.
     * While enabled, back selects the first bottom tab instead of leaving the screen.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            val item = navigationItems.getOrNull(0) ?: return
            binding.bottomNav.selectedItemId = item.itemId
        }
    }

    /**
     * Receives the code reader result. Only RESULT_OK with a Checkin parcelable shows the dialog;
     * a cancelled result or missing data is ignored.
     */
    val checkinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                data.getParcelableExtra<Checkin>("sc.stamp.briralix.template.intent_checkin")?.let { checkin ->
                    showMessageDialog(checkin.title, checkin.detail)
                    // Reloads only when the card tab is the one selected and its fragment is a
                    // WebTopFragment; any other tab or fragment is left as it is.
                    navigationItems.firstOrNull { it.type == AppItemType.CARD }?.let { item ->
                        if (binding.bottomNav.selectedItemId == item.itemId) {
                            (getCurrentFragment() as? WebTopFragment)?.reload()
                        }
                    }
                }
            }
        }
    }

    /**
     * A granted camera permission starts the code reader in CHECKIN mode through checkinLauncher,
     * so the result arrives in the handler above; a denial does nothing.
     */
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            val intent = Intent(this, CodeReaderActivity::class.java)
            intent.putExtra("sc.stamp.briralix.template.intent_code_reader_type", CodeReaderType.CHECKIN)
            checkinLauncher.launch(intent)
        }
    }

    /**
     * Launched from onCreate when monitoring fails to start; a grant retries monitoring, and a
     * denial leaves it off.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Briralix.getLocationTracker().startLocationMonitoring()
        }
    }
    /**
     * The result callback is empty: the permission is only requested, and the answer is not acted
     * on here.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ActivityResultCallback<Map<String, Boolean>> {}
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before creating the layout
        installSplashScreen()
        // Forces the light theme for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Inflated with no parent and then set as the content view. Setting lifecycleOwner lets
        // LiveData-bound expressions in the layout update.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.template_activity, null, false)
        binding.setNavigation(viewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // Notification channels exist only from API 26. Creating one again with the same id does
        // not reset the importance, lights or vibration the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
            val channel = NotificationChannel(
                getString(R.string.channel_notification),
                getString(R.string.notification_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            mNotificationManager?.createNotificationChannel(channel)
        }

        // Both branches send the token. Only from API 33, where POST_NOTIFICATIONS is a runtime
        // permission, is that permission also requested.
        if (Briralix.getAuthRepository().isLoggedIn) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                viewModel.viewModelScope.launch {
                    viewModel.dispatchFcmTokenCoroutine()
                }
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.dispatchFcmTokenCoroutine()
                }
                // areNotificationsEnabled is also false when the user switched notifications off,
                // so the request is made in that case too.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The toolbar shows its own title view and logo (the binding), not the action bar's title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        defaultOutlineProvider = binding.appBar.outlineProvider
        // Added without a lifecycle owner, so it stays registered for the dispatcher's lifetime
        // and acts only while enabled.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val navVisibility = BottomNavVisibility(this)
        // The keyboard listener watches global layout on the root view, and the same listener is
        // handed to application-wide activity lifecycle callbacks.
        findViewById<View>(android.R.id.content)?.let { content ->
            content.rootView.viewTreeObserver?.let { observer ->
                val layoutListener = KeyboardVisibilityListener(this, navVisibility)
                observer.addOnGlobalLayoutListener(layoutListener)
                val keyboardActivityCallbacks = KeyboardActivityCallbacks(this, layoutListener)
                application.registerActivityLifecycleCallbacks(keyboardActivityCallbacks)
            }
        }
        // The plain observe calls are bound to this activity's lifecycle and are removed when it
        // is destroyed. Each handler receives the activity itself.
        viewModel.menuUpdate.observe(this, InvalidateMenuAction(this))
        viewModel.activityIndex.observe(this, ActivityIndexCallback(this))
        viewModel.forceUpdateEvent.observeEvent(this, ForceUpdateCheck(this))
        viewModel.errorDialogEvent.observeEvent(this, ShowErrorDialogHandler(this))
        viewModel.checkinEvent.observeEvent(this, ShowCheckinHandler(this))
        viewModel.errorMessageEvent.observeEvent(this, ShowErrorMessageHandler(this))
        viewModel.openAuthEvent.observeEvent(this, OpenAuthHandler(this))
        viewModel.codeReaderEvent.observeEvent(this, StartCodeReaderHandler(this))
        viewModel.refreshFragmentEvent.observeEvent(this, RefreshFragmentHandler(this))
        viewModel.menuVisibility.observe(this, NavVisibilityHandler(this))
        // isPermissionGranted is set by onDestinationChanged for the four web destinations, and it
        // drives both this observer and the reload item's visibility.
        viewModel.isPermissionGranted.observe(this, InitializeBottomMenuAction(this))
        viewModel.ecMigrationEvent.observeEvent(this, EcMigrationLauncher(this))

        val locationTracker = Briralix.getLocationTracker()
        // When monitoring does not start, Play services are checked. SUCCESS requests fine
        // location; any other code shows Play services' own error dialog, if it offers one for
        // that code.
        if (!locationTracker.startLocationMonitoring()) {
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
            if (resultCode == ConnectionResult.SUCCESS) {
                ErrorLogger.log("Request location permission")
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                apiAvailability.getErrorDialog(this, resultCode, 22200, null)?.show()
            }
        }
        // Runs on every create, so the stored token is purged each time this activity starts.
        Briralix.getRepositoryProvider().createTemplateAppMetaRepository().purgeShopifyMigrationToken()
        // Handles a URL carried by the launching intent; onNewIntent does the same for later
        // intents.
        openNotificationUrl(intent)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, extras: Bundle?) {
        // Compares the current tab's top-level destination with the new one. For example, when
        // currentItem is null, null never equals an Int id, so isSyncing becomes false.
        viewModel.isSyncing.value = currentItem.value?.topLevelDestinationId == destination.id
        // A missing extras bundle and a missing "title" both give null, so the page title can apply.
        viewModel.searchQuery.value = extras?.getString("title")
        // True only for the four web destinations listed; every other destination sets it false.
        viewModel.isPermissionGranted.value = listOf(
            R.id.web_screen,
            R.id.web_top_screen,
            R.id.outside_web_screen,
            R.id.outside_web_top_screen,
        ).contains(destination.id)
        // A null outline provider makes the app bar cast no shadow, so the shadow disappears on
        // the shop pager screen and returns elsewhere.
        binding.appBar.outlineProvider = if (destination.id == R.id.shop_pager_screen) {
            null
        } else {
            defaultOutlineProvider
        }

        // ScreenTracker receives only non-null extras; destinations without arguments are not
        // reported.
        extras?.let {
            ScreenTracker.update(extras)
        }
        // findStartDestination follows nested graphs down to their leaf start, so the flag is true
        // only on that screen.
        viewModel.isFirstLaunch.value = destination == controller.graph.findStartDestination()
    }

    override fun onTitleChanged(fragment: BaseWebFragment, title: String) {
        // Fills the query only when it is still null, so a title from destination extras wins over
        // the page title. For example, "Shop" from extras stays when the page later reports
        // "Home".
        viewModel.searchQuery.value = viewModel.searchQuery.value ?: title
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, where the subscriber is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagingEvent(event: MessagingEvent) {
        refreshMessages()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles the deep link first and then any notification URL in the same intent.
        handleDeepLink(intent)
        openNotificationUrl(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A value that is not a list yields an empty list, which removes every existing menu item
        // below.
        val items = viewModel.menuVisibility.value as? List<UniversalNavigationItem> ?: listOf()
        menu?.let {
            // Reuses existing items by position and adds missing ones with id and order equal to
            // the index. For example, a menu of 3 items and a list of 2 reuses the first two and
            // removes the third.
            items.forEachIndexed { index, item ->
                val menuItem = if (index < it.size()) {
                    it.getItem(index)
                } else {
                    it.add(0, index, index, null)
                }
                if (item.type == UniversalNavigationItem.Type.RELOAD) {
                    // A null flag counts as false, so the reload action stays hidden until a web
                    // destination sets the flag.
                    menuItem.isVisible = viewModel.isPermissionGranted.value == true
                } else {
                    menuItem.isVisible = true
                }
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menuItem.setOnMenuItemClickListener(MenuItemClickListener(item, this))
                val requestBuilder = if (item.iconUrl != null) {
                    Glide.with(this)
                        .asBitmap()
                        .load(item.iconUrl)
                } else if (item.iconResourceId != null) {
                    Glide.with(this)
                        .asBitmap()
                        .load(item.iconResourceId)
                } else {
                    // Each entry must carry an icon URL or a resource id; an entry with neither
                    // throws here.
                    throw RuntimeException("No resource found for menu item")
                }
                // The inactive accent tint is set before the load, so the bitmap delivered later
                // to MenuItemIconTarget is shown tinted.
                MenuItemCompat.setIconTintList(menuItem, ColorStateList.valueOf(getThemeColor(this, R.attr.colorAccentInActive)))
                requestBuilder.into(MenuItemIconTarget(this, menuItem))
            }
            // Trims surplus items from the end so the menu size matches the list.
            while (it.size() > items.size) {
                it.removeItemAt(it.size() - 1)
            }
        }
        // Returning true lets the menu be displayed.
        return true
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // Runs in viewModelScope, so the check outlives a configuration change of this
            // activity.
            viewModel.viewModelScope.launch {
                viewModel.versionRequirementsCoroutine()
            }
        } else {
            refreshMessages()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events reach this activity only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onMessageAction(fragment: MessagesFragment, unreadCount: Int) {
        updateBadge(unreadCount)
    }

    /**
     * A web fragment that has a URL, is not loading and has history goes back inside its page and
     * returns false. Otherwise the nav controller navigates up, or false is returned when no
     * controller is set.
     */
    override fun onSupportNavigateUp(): Boolean {
        val fragment = getCurrentFragment() as? WebBaseFragment
        fragment?.let {
            val webView = it.webView
            if (it.url != null && !it.isLoading && webView != null && webView.canGoBack()) {
                webView.goBack()
                return false
            }
        }
        return navController.value?.navigateUp() ?: false
    }

    fun handleDeepLink(intent: Intent) {
        // Deep links are ignored until navController is set. A checkin also needs the check-in
        // scheme (ApiContext.callbackScheme) and a logged-in user.
        navController.value ?: return
        if (intent.data?.scheme == ApiContext.getInstance().callbackScheme) {
            if (Briralix.getAuthRepository().isLoggedIn) {
                // A null dataString skips the check-in; the URI is parsed again from the string
                // before it is handed to the coroutine.
                intent.dataString?.let {
                    val uri = it.toUri()
                    viewModel.viewModelScope.launch {
                        viewModel.checkinCoroutine(uri)
                    }
                }
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        val navContainer = supportFragmentManager.findFragmentById(R.id.nav_host_container)
        val navHostFragment = navContainer as? NavHostFragment
        // Returns the nav host's first child fragment, or null when the host is missing or holds
        // no fragment.
        return navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
    }

    private fun openNotificationUrl(intent: Intent) {
        val item = NotificationMessageData.from(intent)
        // Intents with an empty URL return here, as does a null URL. The title and tracking extras
        // are put as explicit nulls.
        if (item.isEmptyUrl()) return
        val url = item.url ?: return
        val webIntent = Intent(this, WebActivity::class.java)
        webIntent.putExtra("sc.stamp.briralix.template.intent_url", url)
        webIntent.putExtra("sc.stamp.briralix.template.intent_title", null as String?)
        webIntent.putExtra("sc.stamp.briralix.template.intent_tracking_screen", null as String?)
        startActivity(webIntent)
    }

    fun refreshMessages() {
        // Requests unread counts only for a logged-in user whose bottom bar has a MESSAGE tab.
        if (Briralix.getAuthRepository().isLoggedIn && navigationItems.firstOrNull { it.type == AppItemType.MESSAGE } != null) {
            viewModel.viewModelScope.launch {
                viewModel.unreadMessagesCoroutine()
            }
        }
    }

    fun openUri(uri: Uri?, title: String?): Boolean {
        if (uri == null) return false
        // Checks run in order and the first match wins; for example, a PDF link on a shop domain
        // opens as a PDF. A null URI or one that matches no case returns false, so the caller can
        // handle it.
        if (uri.isPdf) {
            openPdf(uri, title)
        } else if (uri.isShopifyUri() || uri.isVeldeNorUri()) {
            startActivityWithTransition(
                Intent(this, WebActivity::class.java)
                    .putExtra("sc.stamp.briralix.template.intent_url", "$uri")
                    .putExtra("sc.stamp.briralix.template.intent_title", title)
                    .putExtra("sc.stamp.briralix.template.intent_tracking_screen", null as String?)
            )
        } else if (uri.opensInExternalBrowser) {
            openExternalUrl(uri, title)
        } else if (uri.opensInCustomTab) {
            openCustomTab(uri, title)
        } else if (uri.scheme == "intent") {
            ClipboardHelper(this).handleIntentUrl(uri.toString())
        } else if (uri.isTel) {
            // A missing dialer is logged and swallowed, and the method still returns true.
            try {
                val phoneUri = Uri.parse(uri.toString())
                val intent = Intent(Intent.ACTION_VIEW, phoneUri)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ErrorLogger.logException(e)
            }
        } else {
            return false
        }
        return true
    }

    fun updateBadge(unreadCount: Int) {
        val item = navigationItems.firstOrNull { it.type == AppItemType.MESSAGE } ?: return
        // getOrCreateBadge creates the badge even for a zero count. For example, unreadCount 5
        // shows 5, while -2 hides the badge and clamps its number to 0.
        with(binding.bottomNav.getOrCreateBadge(item.itemId)) {
            isVisible = unreadCount > 0
            number = maxOf(0, unreadCount)
            backgroundColor = getThemeColor(this@TemplateActivity, R.attr.colorBadge)
        }
    }
}
