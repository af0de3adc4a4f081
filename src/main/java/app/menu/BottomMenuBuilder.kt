/*
 * Builds the activity's bottom navigation from a list of app items. Accepted items become tabs and
 * the rest go into one trailing Other tab. Each tab gets a navigation graph, a destination id and
 * arguments chosen from its type, its link and the login state. The builder then creates a
 * detached NavHostFragment per tab, refills the BottomNavigationView menu with icons loaded
 * through Glide, wires observers and listeners, and picks the starting tab. Hosts are committed
 * before the deep-link search looks them up by tag, and the menu is filled before the selection is
 * set.
 */
package app.menu

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.NavHostFragment
import app.briralix.core.Briralix
import app.ui.util.BottomMenuItem
import app.ui.util.MenuItemIconTarget
import app.ui.util.findNavHostFragment
import app.ui.util.getThemeResourceId
import app.ui.util.isAuthRequired
import app.ui.util.isBaiduMapsUri
import app.ui.util.isGoogleMapsUri
import app.ui.util.isShopifyUri
import app.ui.util.isVeldeNorUri
import app.ui.util.isTemplateCms
import app.ui.util.isYahooMapsUri
import com.bumptech.glide.Glide
import com.meltenex.app.R
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.data.OtherItem
import sc.stamp.briralix.template.data.toOtherItems
import sc.stamp.briralix.template.ui.BottomMenuItemSelectedLambda
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Implements Function1 so it can be passed wherever a (List<Data<AppItem>>) -> Unit is expected;
 * each call rebuilds the whole menu from scratch.
 */
internal class BottomMenuBuilder(
    private val activity: TemplateActivity,
) : Function1<List<Data<AppItem>>, Unit> {

    /**
     * Keeps the LiveData observed by the previous call, so the next call can remove its observers
     * before observing a fresh one.
     */
    private var currentItemSource: LiveData<*>? = null
    /**
     * Keeps the listener registered by the previous call, so it can be unregistered before a new
     * one is added and listeners don't pile up.
     */
    private var backStackListener: BackStackChangedListener? = null

    override fun invoke(items: List<Data<AppItem>>) {
        // Items accepted by the filter become bottom menu entries, the rest go to "other"
        val countItems = ArrayList<Data<AppItem>>()
        val others = ArrayList<Data<AppItem>>()
        // CountBelowFourFilter gets the number of items accepted so far, so its decision can
        // depend on how many tabs already exist; both lists keep the input order.
        items.forEach { data ->
            (if (CountBelowFourFilter(countItems.size, data)) countItems else others).add(data)
        }

        Briralix.requireInstance()
        val authRepository = Briralix.getAuthRepository()

        val menuItems = activity.navigationItems
        activity.run {
            // Emptied before refilling, so entries from an earlier call never remain next to the
            // new ones.
            navigationItems.clear()
            // The index is the position among accepted items only, so the Other entry added
            // afterwards takes the next free index.
            countItems.mapIndexed { index: Int, data: Data<AppItem> ->
                val selectedItemId = when (data.attributes.type) {
                    AppItemType.HOME_1 -> R.navigation.home_1
                    AppItemType.HOME_2 -> R.navigation.home_2
                    AppItemType.HOME_3 -> R.navigation.home_3
                    AppItemType.HOME_4 -> R.navigation.home_4
                    AppItemType.HOME_5 -> R.navigation.home_5
                    AppItemType.HOME_6 -> R.navigation.home_6
                    AppItemType.HOME_7 -> R.navigation.home_7
                    AppItemType.HOME_8 -> R.navigation.home_8
                    AppItemType.HOME_9 -> R.navigation.home_9
                    AppItemType.HOME_10 -> R.navigation.home_10
                    AppItemType.SHOP -> R.navigation.shop_pager
                    // Account-bound screens fall back to the auth_top graph while logged out, so
                    // the tab opens login instead of the screen.
                    AppItemType.CHECKIN_HISTORY -> if (authRepository.isLoggedIn) R.navigation.point_transaction else R.navigation.auth_top
                    AppItemType.ORDER_HISTORY -> if (authRepository.isLoggedIn) R.navigation.order else R.navigation.auth_top
                    AppItemType.MESSAGE -> if (authRepository.isLoggedIn) R.navigation.messages else R.navigation.auth_top
                    AppItemType.BARCODE_CARD -> if (authRepository.isLoggedIn) R.navigation.barcode_card else R.navigation.auth_top
                    AppItemType.WEB, AppItemType.CARD, AppItemType.SHORTCUT, AppItemType.EMAIL, AppItemType.REFERRAL -> {
                        val webUri = data.link.toUri()
                        when {
                            webUri.isTemplateCms -> if (webUri.isAuthRequired && !authRepository.isLoggedIn) R.navigation.auth_top else R.navigation.web_top
                            webUri.isShopifyUri() -> R.navigation.shopify_web
                            webUri.isVeldeNorUri() -> R.navigation.stores_ec_web
                            // Map links get no graph; 0 marks this, and the deep-link search below
                            // skips entries whose graph id is 0.
                            webUri.isGoogleMapsUri || webUri.isBaiduMapsUri || webUri.isYahooMapsUri -> 0
                            else -> R.navigation.outside_web_top
                        }
                    }
                    // These types are never tabs; if the filter accepts one, error() throws
                    // IllegalStateException and the whole build stops.
                    AppItemType.OTHER, AppItemType.ACCOUNT, AppItemType.PHYSICAL_CARD_LOAD, AppItemType.PROMOTION_CODE_INPUT -> error("AppItemType(${data.attributes.type.value}) can not be generated")
                }

                // Destination id inside the chosen graph, decided by the same conditions as the
                // graph so both point at the same screen.
                val fragmentResId = when (data.attributes.type) {
                    AppItemType.HOME_1 -> R.id.home_1_screen
                    AppItemType.HOME_2 -> R.id.home_2_screen
                    AppItemType.HOME_3 -> R.id.home_3_screen
                    AppItemType.HOME_4 -> R.id.home_4_screen
                    AppItemType.HOME_5 -> R.id.home_5_screen
                    AppItemType.HOME_6 -> R.id.home_6_screen
                    AppItemType.HOME_7 -> R.id.home_7_screen
                    AppItemType.HOME_8 -> R.id.home_8_screen
                    AppItemType.HOME_9 -> R.id.home_9_screen
                    AppItemType.HOME_10 -> R.id.home_10_screen
                    AppItemType.SHOP -> R.id.shop_pager_screen
                    AppItemType.CHECKIN_HISTORY -> if (authRepository.isLoggedIn) R.id.point_transaction_screen else R.id.auth_top_screen
                    AppItemType.ORDER_HISTORY -> if (authRepository.isLoggedIn) R.id.order_list_screen else R.id.auth_top_screen
                    AppItemType.MESSAGE -> if (authRepository.isLoggedIn) R.id.messages_screen else R.id.auth_top_screen
                    AppItemType.BARCODE_CARD -> if (authRepository.isLoggedIn) R.id.barcode_card_screen else R.id.auth_top_screen
                    AppItemType.WEB, AppItemType.CARD, AppItemType.SHORTCUT, AppItemType.EMAIL, AppItemType.REFERRAL -> {
                        val webUri = data.link.toUri()
                        when {
                            webUri.isTemplateCms -> if (webUri.isAuthRequired && !authRepository.isLoggedIn) R.id.auth_top_screen else R.id.web_top_screen
                            webUri.isShopifyUri() -> R.id.shopify_web_screen
                            webUri.isVeldeNorUri() -> R.id.stores_ec_web_screen
                            // Map links have no destination, matching the 0 graph above.
                            webUri.isGoogleMapsUri || webUri.isBaiduMapsUri || webUri.isYahooMapsUri -> null
                            else -> R.id.outside_web_top_screen
                        }
                    }
                    AppItemType.OTHER, AppItemType.ACCOUNT, AppItemType.PHYSICAL_CARD_LOAD, AppItemType.PROMOTION_CODE_INPUT -> error("AppItemType(${data.attributes.type.value}) can not be generated")
                }

                // Base arguments every tab starts with; web-like branches add "url", and the
                // logged-out fallbacks replace the bundle entirely.
                val bundle = Bundle().apply {
                    putString("title", data.attributes.name)
                    putString("tracking_screen", data.attributes.name)
                }.let { bundle ->
                    when (data.attributes.type) {
                        AppItemType.HOME_1 -> bundle
                        AppItemType.HOME_2 -> bundle
                        AppItemType.HOME_3 -> bundle
                        AppItemType.HOME_4 -> bundle
                        AppItemType.HOME_5 -> bundle
                        AppItemType.HOME_6 -> bundle
                        AppItemType.HOME_7 -> bundle
                        AppItemType.HOME_8 -> bundle
                        AppItemType.HOME_9 -> bundle
                        AppItemType.HOME_10 -> bundle
                        AppItemType.SHOP -> bundle
                        // Logged-out users get fresh titled tracking args for the auth screen
                        // rather than the base bundle.
                        AppItemType.CHECKIN_HISTORY -> if (authRepository.isLoggedIn) bundle else BottomMenuItem.BottomMenuItemBundles.createTitledTrackingArgs(
                            data.attributes.name
                        )
                        AppItemType.ORDER_HISTORY -> if (authRepository.isLoggedIn) bundle else BottomMenuItem.BottomMenuItemBundles.createTitledTrackingArgs(
                            data.attributes.name
                        )
                        AppItemType.MESSAGE -> if (authRepository.isLoggedIn) bundle else BottomMenuItem.BottomMenuItemBundles.createTitledTrackingArgs(
                            data.attributes.name
                        )
                        AppItemType.BARCODE_CARD -> if (authRepository.isLoggedIn) bundle else BottomMenuItem.BottomMenuItemBundles.createTitledTrackingArgs(
                            data.attributes.name
                        )
                        AppItemType.WEB, AppItemType.CARD, AppItemType.SHORTCUT, AppItemType.EMAIL, AppItemType.REFERRAL -> {
                            val webUri = data.link.toUri()
                            when {
                                // Example: a CMS link that requires auth, with no user logged in,
                                // yields auth_top, auth_top_screen and
                                // createTitledTrackingArgs(name); after login the same item yields
                                // web_top, web_top_screen and the base bundle plus "url".
                                webUri.isTemplateCms ->
                                    if (webUri.isAuthRequired) {
                                        if (authRepository.isLoggedIn) {
                                            bundle.putString(
                                                "url",
                                                data.link
                                            )
                                            bundle
                                        } else
                                            BottomMenuItem.BottomMenuItemBundles.createTitledTrackingArgs(data.attributes.name)
                                    } else {
                                        bundle.putString(
                                            "url",
                                            data.link
                                        )
                                        bundle
                                    }
                                webUri.isShopifyUri() -> {
                                    bundle.putString(
                                        "url",
                                        data.link
                                    )
                                    bundle
                                }
                                webUri.isVeldeNorUri() -> {
                                    bundle.putString(
                                        "url",
                                        data.link
                                    )
                                    bundle
                                }
                                // Map links carry no arguments, in line with their null
                                // destination.
                                webUri.isGoogleMapsUri || webUri.isBaiduMapsUri || webUri.isYahooMapsUri -> null
                                else -> {
                                    bundle.putString(
                                        "url",
                                        data.link
                                    )
                                    bundle
                                }
                            }
                        }
                        AppItemType.OTHER, AppItemType.ACCOUNT, AppItemType.PHYSICAL_CARD_LOAD, AppItemType.PROMOTION_CODE_INPUT -> error("AppItemType(${data.attributes.type.value}) can not be generated")
                    }
                }

                BottomMenuItem(
                    index,
                    data.attributes.type,
                    data.attributes.name,
                    data.attributes.iconUrl,
                    data.link.ifEmpty { null },
                    null,
                    selectedItemId,
                    fragmentResId,
                    bundle
                )
            }.let { this.navigationItems.addAll(it) }

            // The Other tab exists only when at least one item was rejected, and it is always
            // appended last.
            if (others.isNotEmpty()) {
                BottomMenuItem(
                    navigationItems.size,
                    AppItemType.OTHER,
                    getString(R.string.title_other),
                    null,
                    null,
                    getThemeResourceId(this, R.attr.otherIcon),
                    R.navigation.others,
                    R.id.others_screen,
                    Bundle().apply {
                        putString("title", getString(R.string.title_other))
                        // The tracking label is a fixed literal, while the title above comes from
                        // a string resource and follows the locale.
                        putString("tracking_screen", "その他")
                        // The Other screen's own rows and the tab itself are no rows of its list.
                        putParcelableArrayList("items", others.filter { it.attributes.type !in OTHER_SCREEN_OWN_TYPES }.map { OtherItem.from(it) }.toOtherItems())
                    }
                ).let { this.navigationItems.add(it) }
            }
        }

        // NavHostFragment ////////////////////////////////////////////////////

        val fragmentManager = activity.supportFragmentManager
        // Gives each menu entry its own NavHostFragment, keyed by navGraphTag.
        for (c in menuItems) {
            val navName = c.navGraphTag
            // An existing host is reused by tag, so repeated calls don't add duplicates. commitNow
            // makes a new host findable at once, which the deep-link search later in this call
            // relies on.
            val fragment = fragmentManager.findNavHostFragment(navName)
                ?: NavHostFragment.create(c.navigationGraphId, c.args).also {
                    fragmentManager.beginTransaction()
                        .add(R.id.nav_host_container, it, navName)
                        .commitNow()
                }
            // Every host leaves this loop detached; none is shown by this loop.
            fragmentManager.beginTransaction()
                .detach(fragment)
                .commitNow()
        }

        // BottomNavigationView ////////////////////////////////////////////////////

        val view = activity.run { this.binding }.bottomNav
        // でないと前回追加したItemが消えない
        view.menu.run {
            (0 until size()).map { getItem(it).itemId }.forEach {
                // Ids are collected first and removed afterwards, because removing by index while
                // iterating would skip items as the menu shrinks.
                this.removeItem(it)
            }
        }

        val ctx = activity.applicationContext
        // The list index becomes the menu order, so tabs appear in the same order as menuItems.
        menuItems.forEachIndexed { index: Int, c: BottomMenuItem ->
            view.menu.add(0, c.itemId, index, c.title).also {
                // A remote icon URL wins. Only entries without one use iconResourceId, which the
                // Other entry fills with the theme's otherIcon. An entry with neither gets no
                // icon. The application context keeps the Glide load from being bound to the
                // activity's lifecycle.
                if (c.iconUrl != null) {
                    Glide.with(ctx).asBitmap().load(c.iconUrl)
                        .into(MenuItemIconTarget(ctx, it))
                } else {
                    c.iconResourceId?.let { id ->
                        Glide.with(ctx).asBitmap().load(id)
                            .into(MenuItemIconTarget(ctx, it))
                    }
                }
            }
        }

        // Update selected navHostFragment

        activity.currentItem.distinctUntilChanged().also {
            // distinctUntilChanged returns a new LiveData on every call, so the previous one's
            // observers must be removed here or each rebuild would add another observer.
            currentItemSource?.removeObservers(activity)
            currentItemSource = it
        }.observe(
            activity,
            BottomNavObserver(
                activity.supportFragmentManager,
                menuItems
            ).apply {
                // Hooks the observer uses for title taps, URI opening and item selection, all
                // bound to this activity.
                onTitleClick = OpenUrlAction(activity)
                onUriOpen = UriScreenHandler(activity)
                onItemSelected = BottomMenuItemSelectedLambda(activity)
            })

        view.setOnItemSelectedListener(
            ItemSelectedListener(activity)
        )

        // Removes the listener from the previous call before adding the new one, so back-stack
        // changes are handled once.
        backStackListener?.let { activity.supportFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = BackStackChangedListener(activity).also {
            activity.supportFragmentManager.addOnBackStackChangedListener(it)
        }
        activity.navController.observe(activity, Observer(ActivityAttacher(activity)))

        // First menu item whose NavHostFragment handles the launching intent's deep link
        val currentBackStackName =
            menuItems.find {
                // handleDeepLink runs on each host in order until one accepts, so the first
                // matching entry takes the link. A missing host, or one without a graph (a map
                // link's), counts as no match.
                it.navigationGraphId != 0 && activity.supportFragmentManager.findNavHostFragment(it.navGraphTag)
                    ?.navController
                    ?.handleDeepLink(activity.intent) ?: false
            }

        // Takes the first non-null of: the tab that accepted the deep link, the intent's default
        // index extra, the view model's remembered id, then the first entry. arrayOf evaluates
        // every element first, so menuItems[0] throws on an empty list even when an earlier
        // element is set.
        val selectedId = arrayOf(
            currentBackStackName?.itemId,
            activity.intent.extras?.getInt("sc.stamp.briralix.template.intent_default_bottom_nav_index"),
            activity.viewModel.selectedMenuItemId.value,
            menuItems[0].itemId
        ).first { it != null }

        selectedId?.let {
            // Only ids present in the rebuilt menu are applied; otherwise the view keeps its
            // current selection.
            if (view.menu.findItem(it) != null) {
                view.selectedItemId = it
            }
        }

        // Registered after the selection is set, while ItemSelectedListener was already in place,
        // so the programmatic selection above goes only through the selection listener.
        view.setOnItemReselectedListener(
            ItemReselectedListener(activity)
        )

        activity.refreshMessages()

        // Runs last, after the hosts exist and a tab has been selected.
        activity.handleDeepLink(activity.intent)
    }

}
