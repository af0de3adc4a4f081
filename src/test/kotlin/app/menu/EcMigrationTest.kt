package app.menu

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationActivity
import stubs.server.BackendServer
import template.TemplateConfig
import testing.waitUntil

/** A logged-in user of a Shopify template who has no Shopify user yet is sent to the EC migration screen (J12, J47). */
@RunWith(RobolectricTestRunner::class)
class EcMigrationTest {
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

    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            found += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach { walk(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    private fun click(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) } ?: node.takeIf {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            }
        fun walk(view: View): SemanticsNode? =
            (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        walk(activity.window.decorView)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the demo user in, starts the app as Android does and returns the intent its EC-user check starts. */
    private fun migrationIntent(): Intent {
        runBlocking {
            Briralix.getRepositoryProvider().createUserRepository()
                .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        }
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            var intent: Intent? = null
            scenario.onActivity { activity ->
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                intent = shadowOf(activity).nextStartedActivity
            }
            return intent!!
        }
    }

    @Test
    fun migrationScreenShowsCardAndJoinsWithToken() {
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
                waitUntil { code in texts(activity).map { it.replace(" ", "") } && join in texts(activity) && meta.shopifyMigrationToken != null }
                // One more frame, so that the content has recomposed with the loaded state's callbacks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                assertEquals(1f, activity.window.attributes.screenBrightness)
                // The token the server issued for this user is kept for the Shopify web view's script.
                assertEquals("#ec-migration-token", meta.shopifyMigrationToken!!.selector)

                click(activity, activity.getString(R.string.button_copy))
                val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
                assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
                waitUntil { activity.getString(R.string.message_copy_barcode) in texts(activity) }

                click(activity, join)
                val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
                waitUntil { navController.currentDestination?.id == R.id.shopify_web_screen }
                val args = navController.currentBackStackEntry!!.arguments!!
                assertEquals(WebViewMode.REGISTRATION, args.getParcelable<WebViewMode>("shopify_web_view_mode"))
                assertEquals("https://shop.stand-in.example/account/register", args.getString("url"))
            }
        }
    }

    @Test
    fun failedLoadShowsTheError() {
        val intent = migrationIntent()
        server.shutdown()
        ActivityScenario.launch<ECMigrationActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
                assertEquals(activity.getString(R.string.briralix_error_network), message!!.text.toString())
            }
        }
    }
}
