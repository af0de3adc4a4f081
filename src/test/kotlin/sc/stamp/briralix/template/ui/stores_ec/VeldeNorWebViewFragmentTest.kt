package sc.stamp.briralix.template.ui.stores_ec

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.web.WebActivity
import stubs.server.BackendServer
import testing.waitUntil

/** A STORES link opened from the shell shows the STORES web view with that page (logged out: no multipass). */
@RunWith(RobolectricTestRunner::class)
class VeldeNorWebViewFragmentTest {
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
    fun storesLinkOpensTheStoresWebView() {
        val url = "https://stand-in.stores.jp/items/1"
        lateinit var intent: android.content.Intent
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                activity.openUri(Uri.parse(url), "Store")
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<WebActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val fragment = host.childFragmentManager.primaryNavigationFragment as VeldeNorWebViewFragment
                assertEquals(url, shadowOf(fragment.getWebView()).lastLoadedUrl)
            }
        }
    }
}
