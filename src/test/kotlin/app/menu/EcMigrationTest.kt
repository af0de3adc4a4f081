package app.menu

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.briralix.core.Briralix
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationActivity
import template.TemplateConfig
import testing.StandInServer
import testing.click
import testing.launchApp
import testing.logInDemo
import testing.screenTexts
import testing.startedActivity
import testing.waitUntil

/** A logged-in user of a Shopify template who has no Shopify user yet is sent to the EC migration screen. */
@RunWith(RobolectricTestRunner::class)
class EcMigrationTest {
    @get:Rule
    val stub = StandInServer()

    /** Logs the demo user in, starts the app as Android does and returns the intent its EC-user check starts. */
    private fun migrationIntent(): Intent {
        logInDemo()
        lateinit var intent: Intent
        launchApp().use { scenario -> scenario.onActivity { activity -> intent = startedActivity(activity) } }
        return intent
    }

    @Test
    fun migrationScreenShowsCardAndJoinsWithTokenAndBackReturnsToIt() {
        val intent = migrationIntent()
        assertEquals(ECMigrationActivity::class.java.name, intent.component?.className)
        val code = runBlocking {
            Briralix.getRepositoryProvider().createCardRepository().getTemplateCard(TemplateConfig.instance!!.templateId).getOrThrow()
        }.attributes.code
        val meta = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
        ActivityScenario.launch<ECMigrationActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val join = activity.getString(R.string.button_join_new_point_program)
                // The card shows its code in groups of four digits.
                waitUntil { code in screenTexts(activity).map { it.replace(" ", "") } && join in screenTexts(activity) && meta.shopifyMigrationToken != null }
                // One more frame, so that the content has recomposed with the loaded state's callbacks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                assertEquals(1f, activity.window.attributes.screenBrightness)
                // The token the server issued for this user is kept for the Shopify web view's script.
                assertEquals("#ec-migration-token", meta.shopifyMigrationToken!!.selector)

                click(activity, activity.getString(R.string.button_copy))
                val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
                assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
                waitUntil { activity.getString(R.string.message_copy_barcode) in screenTexts(activity) }

                click(activity, join)
                val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
                waitUntil { navController.currentDestination?.id == R.id.shopify_web_screen }
                val args = navController.currentBackStackEntry!!.arguments!!
                assertEquals(WebViewMode.REGISTRATION, args.getParcelable<WebViewMode>("shopify_web_view_mode"))
                assertEquals("https://shop.stand-in.example/account/register", args.getString("url"))

                // System back goes back one destination: the guide again, then the screen closes.
                activity.onBackPressedDispatcher.onBackPressed()
                waitUntil { navController.currentDestination?.id == R.id.ec_migration_screen }
                assertFalse(activity.isFinishing)
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun aFailedTokenRefetchLeavesJoinInert() {
        val intent = migrationIntent()
        val meta = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
        ActivityScenario.launch<ECMigrationActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.getString(R.string.button_join_new_point_program) in screenTexts(activity) && meta.shopifyMigrationToken != null }
            }
            // Coming back to the screen refetches the token, and the server is gone.
            stub.server.shutdown()
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { activity ->
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                assertEquals(null, meta.shopifyMigrationToken)
                // Joining now would register without the token: the button does nothing.
                click(activity, activity.getString(R.string.button_join_new_point_program))
                val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
                assertEquals(R.id.ec_migration_screen, navController.currentDestination?.id)
            }
        }
    }

    @Test
    fun failedLoadShowsTheError() {
        val intent = migrationIntent()
        stub.server.shutdown()
        ActivityScenario.launch<ECMigrationActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
                assertEquals(activity.getString(R.string.briralix_error_network), message!!.text.toString())
            }
        }
    }
}
