package sc.stamp.briralix.template.ui.account

import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import com.google.gson.JsonParser
import com.meltenex.app.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.web.WebActivity
import stubs.server.BackendServer
import testing.waitUntil

/** The Shopify web view (J42) opened from the shell on a shop page, for a user the shop knows. */
@RunWith(RobolectricTestRunner::class)
class ShopifyWebViewFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private val shopUrl = "https://shop.stand-in.example/collections/all"

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    /** Starts the server, signs in a Shopify customer and opens the shop page from the shell as a link does. */
    private fun openShop(seed: String = BackendServer.SEED_FILE, block: (ShopifyWebViewFragment) -> Unit) {
        server = BackendServer(seed)
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        runBlocking {
            Briralix.getRepositoryProvider().createShopifyUserRepository()
                .create("stand-in-shop.myshopify.com", "customer-1", "digest-1", null).getOrThrow()
        }
        lateinit var intent: android.content.Intent
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                // The app's stored shop settings say multipass is offered (the shop may have changed since).
                Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyMultipassAvailable = true
                activity.openUri(Uri.parse(shopUrl), "Shop")
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        ActivityScenario.launch<WebActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                waitUntil { host.childFragmentManager.primaryNavigationFragment is ShopifyWebViewFragment }
                block(host.childFragmentManager.primaryNavigationFragment as ShopifyWebViewFragment)
            }
        }
    }

    @Test
    fun shoppingSignsTheShopInWithTheServersMultipassToken() = openShop { fragment ->
        val session = shadowOf(fragment.binding.sessionWebView)
        waitUntil { session.lastLoadedUrl != null }
        assertEquals("https://shop.stand-in.example/account/login/multipass/${server.multipassTokens.single()}", session.lastLoadedUrl)
    }

    @Test
    fun aMultipassFailureShowsTheErrorAndStaysOnThePage() {
        val seed = JsonParser.parseString(File(BackendServer.SEED_FILE).readText()).asJsonObject
        seed["app_meta"].asJsonObject["shopify"].asJsonObject.addProperty("is_multipass_available", false)
        val file = File.createTempFile("seed-no-multipass", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        openShop(file.path) { fragment ->
            waitUntil { ShadowDialog.getLatestDialog() != null }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertEquals("The shop does not offer Multipass.", message)
            assertEquals(shopUrl, shadowOf(fragment.binding.sessionWebView).lastLoadedUrl)
            assertTrue(server.multipassTokens.isEmpty())
        }
    }
}
