package sc.stamp.briralix.template.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.menu.MessageDialogFragment
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.source.local.AuthPrefsFacade
import stubs.server.BackendServer
import testing.waitUntil

/** The app shell started as Android starts it (App, then the launcher activity) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    private val server = BackendServer()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    private fun launch(): ActivityScenario<TemplateActivity> =
        ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    private fun menuTitles(activity: TemplateActivity): List<String> {
        val menu = activity.binding.bottomNav.menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    @Test
    fun bottomMenuShowsTheFirstFourItemsInOrderThenOther() {
        launch().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                assertEquals(
                    listOf("Home", "Home 2", "Home 3", "Home 4", activity.getString(R.string.title_other)),
                    menuTitles(activity)
                )
                assertEquals(activity.navigationItems[0].itemId, activity.binding.bottomNav.selectedItemId)
            }
        }
    }

    @Test
    fun backSelectsTheFirstTabThenLeavesTheActivity() {
        launch().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                val first = activity.navigationItems[0].itemId
                activity.binding.bottomNav.selectedItemId = activity.navigationItems[2].itemId
                activity.onBackPressedDispatcher.onBackPressed()
                assertEquals(first, activity.binding.bottomNav.selectedItemId)
                // On the first tab the callback is off again, so back reaches the activity.
                assertFalse(activity.backPressedCallback.isEnabled)
            }
        }
    }

    @Test
    fun unauthorizedResponseShowsTheMessageDialogWhoseOkLogsOut() {
        AuthPrefsFacade(context).setToken("expired-token")
        launch().use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(Briralix.getAuthRepository().isLoggedIn)
                lateinit var dialog: DialogFragment
                waitUntil {
                    val shown = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>()
                    shown.firstOrNull()?.also { dialog = it } != null
                }
                val alert = dialog.requireDialog() as AlertDialog
                alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(Briralix.getAuthRepository().isLoggedIn)
                val restart = shadowOf(activity).nextStartedActivity
                assertEquals(TemplateActivity::class.java.name, restart.component?.className)
            }
        }
    }
}
