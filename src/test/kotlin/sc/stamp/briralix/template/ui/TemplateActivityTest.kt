/*
 * Drives TemplateActivity through onShell and launchApp against StandInServer. It checks the
 * bottom navigation, back handling, the unauthorized-session dialog, the forced-update dialog and
 * the card tab. Tests that need different server data call stub.serve with a modified seed before
 * launching. waitUntil polls for the results of asynchronous loading instead of relying on fixed
 * delays.
 */
package sc.stamp.briralix.template.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.Briralix
import app.menu.MessageDialogFragment
import app.menu.VersionRequirementDialog
import com.google.gson.JsonArray
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.source.local.AuthPrefsFacade
import testing.StandInServer
import testing.launchApp
import testing.onShell
import testing.seedWith
import testing.seedWithFirst
import testing.waitUntil

/** The app shell started as Android starts it (App, then the launcher activity) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    @get:Rule
    val stub = StandInServer()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reads the titles of the menu's items in menu order.
     */
    private fun menuTitles(activity: TemplateActivity): List<String> {
        val menu = activity.binding.bottomNav.menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** The bottom menu's titles once the app has launched and built it. */
    private fun launchedMenuTitles(): List<String> {
        // lateinit, because the value is only assigned inside the onShell callback.
        lateinit var titles: List<String>
        onShell { titles = menuTitles(it) }
        return titles
    }

    /**
     * Expects five entries: the first four items as tabs, then the Other entry, with the first tab
     * selected at start.
     */
    @Test
    fun bottomMenuShowsTheFirstFourItemsInOrderThenOther() = onShell { activity ->
        assertEquals(
            listOf("Home", "Home 2", "Home 3", "Home 4", activity.getString(R.string.title_other)),
            menuTitles(activity)
        )
        assertEquals(activity.navigationItems[0].itemId, activity.binding.bottomNav.selectedItemId)
        // The tabs' icons are the stand-in's own images.
        waitUntil { (0 until 4).all { activity.binding.bottomNav.menu.getItem(it).icon != null } }
    }

    @Test
    fun backSelectsTheFirstTabThenLeavesTheActivity() = onShell { activity ->
        val first = activity.navigationItems[0].itemId
        // Moving to the third tab makes back handled by the activity's callback, which returns to
        // the first tab instead of leaving.
        activity.binding.bottomNav.selectedItemId = activity.navigationItems[2].itemId
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(first, activity.binding.bottomNav.selectedItemId)
        // On the first tab the callback is off again, so back reaches the activity.
        assertFalse(activity.backPressedCallback.isEnabled)
    }

    @Test
    fun unauthorizedResponseShowsTheMessageDialogWhoseOkLogsOut() {
        // A stored token makes the app start logged in, and the server then answers requests made
        // with it as unauthorized.
        AuthPrefsFacade(context).setToken("expired-token")
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(Briralix.getAuthRepository().isLoggedIn)
                lateinit var dialog: DialogFragment
                // Polls the fragment manager until a MessageDialogFragment appears, and keeps it
                // for the click below.
                waitUntil {
                    val shown = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>()
                    shown.firstOrNull()?.also { dialog = it } != null
                }
                val alert = dialog.requireDialog() as AlertDialog
                alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                // Drains the main looper so that the work following the click has run before the
                // checks.
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(Briralix.getAuthRepository().isLoggedIn)
                // After logging out, the app starts TemplateActivity again.
                val restart = shadowOf(activity).nextStartedActivity
                assertEquals(TemplateActivity::class.java.name, restart.component?.className)
            }
        }
    }

    @Test
    fun itemsThatCanNotBeTabsGoToOtherWhereverTheyStand() {
        // Item types that may not be tabs. Sorting by a false-first key moves them to the front of
        // the seed's item list and keeps the rest in order.
        val notTabs = setOf("other", "account", "physical_card_load", "promotion_code_input")
        stub.serve(seedWith { seed ->
            seed.add("items", JsonArray().apply { seed["items"].asJsonArray.sortedBy { it.asJsonObject["type"].asString !in notTabs }.forEach(::add) })
        })
        // Even when listed first, these items stay out of the tabs, and the menu comes out
        // unchanged.
        assertEquals(listOf("Home", "Home 2", "Home 3", "Home 4", context.getString(R.string.title_other)), launchedMenuTitles())
    }

    @Test
    fun aMapLinkAmongTheTabsLaunches() {
        // The first item becomes a web item whose url is a map link.
        stub.serve(seedWith(seedWithFirst("web")) { it["items"].asJsonArray[0].asJsonObject.addProperty("url", "https://maps.google.com/?q=Shibuya") })
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                // The launch goes on past the deep-link lookup to select the first tab.
                waitUntil { activity.currentItem.value != null }
                // The item selected is the seed's web item, titled News.
                assertEquals("News", activity.currentItem.value!!.title)
            }
        }
    }

    @Test
    fun backDoesNotDismissAForcedUpdate() {
        // Raising the requirement's below bound to 99.0.0 puts the running version under it, so
        // the version-requirement dialog appears.
        stub.serve(seedWith { it["version_requirements"].asJsonArray[0].asJsonObject.addProperty("below", "99.0.0") })
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                lateinit var dialog: VersionRequirementDialog
                waitUntil {
                    activity.supportFragmentManager.fragments.filterIsInstance<VersionRequirementDialog>().firstOrNull()?.also { dialog = it } != null
                }
                // Back is sent to the dialog itself, and the dialog must stay showing.
                dialog.requireDialog().onBackPressed()
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(dialog.requireDialog().isShowing)
            }
        }
    }

    @Test
    fun cardTabLoadsTheCardsPage() {
        stub.serve(seedWithFirst("card"))
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                fun webView(view: View): WebView? = view as? WebView
                    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
                // Waits until that WebView has loaded some URL, then checks that the URL is the
                // card page.
                waitUntil { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
                assertEquals("https://stand-in.example/card", shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
            }
        }
    }
}
