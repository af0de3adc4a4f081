package app.menu

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationActivity
import stubs.server.BackendServer

/** A logged-in user of a Shopify template who has no Shopify user yet is sent to the EC migration screen. */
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

    @Test
    fun userWithoutShopifyUserIsAskedToMigrate() {
        runBlocking {
            Briralix.getRepositoryProvider().createUserRepository()
                .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        }
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                val deadline = System.currentTimeMillis() + 10_000
                while (shadowOf(activity).peekNextStartedActivity() == null) {
                    check(System.currentTimeMillis() < deadline) { "timed out" }
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                assertEquals(ECMigrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        }
    }
}
