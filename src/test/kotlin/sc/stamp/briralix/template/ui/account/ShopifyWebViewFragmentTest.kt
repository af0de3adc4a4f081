package sc.stamp.briralix.template.ui.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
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

/**
 * The Shopify web view (J42). Under Robolectric no page runs: a test tells the web view's client what the
 * WebView would (page started / finished), hands the bridge what the page's script would, and reads what
 * the web views were told to load.
 */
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

    /** Starts the server and the shell (which stores the shop settings), and returns the screen the shell opens. */
    private fun fromShell(seed: String = BackendServer.SEED_FILE, signIn: Boolean = false, open: (TemplateActivity) -> Unit): Intent {
        server = BackendServer(seed)
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        if (signIn) runBlocking {
            Briralix.getRepositoryProvider().createShopifyUserRepository()
                .create("stand-in-shop.myshopify.com", "customer-1", "digest-1", null).getOrThrow()
        }
        lateinit var intent: Intent
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                open(activity)
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        return intent
    }

    private inline fun <reified A : FragmentActivity> onFragment(intent: Intent, crossinline block: (A, ShopifyWebViewFragment) -> Unit) {
        ActivityScenario.launch<A>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                waitUntil { host.childFragmentManager.primaryNavigationFragment is ShopifyWebViewFragment }
                block(activity, host.childFragmentManager.primaryNavigationFragment as ShopifyWebViewFragment)
            }
        }
    }

    /** A signed-in Shopify customer opens a shop link from the shell. */
    private fun openShop(seed: String = BackendServer.SEED_FILE, block: (ShopifyWebViewFragment) -> Unit) {
        val intent = fromShell(seed, signIn = true) { activity ->
            // The app's stored shop settings say multipass is offered (the shop may have changed since).
            Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyMultipassAvailable = true
            activity.openUri(Uri.parse(shopUrl), "Shop")
        }
        onFragment<WebActivity>(intent) { _, fragment -> block(fragment) }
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

    @Test
    fun aRegistrationSubmitCreatesTheUserOnTheServer() {
        val intent = fromShell { AuthActivity.Launcher.start(it, AuthMode.CREATE) }
        onFragment<AuthActivity>(intent) { activity, fragment ->
            val page = shadowOf(fragment.binding.webView)
            assertEquals("https://shop.stand-in.example/account/register", page.lastLoadedUrl)
            // The page starts (the shop's header and footer are hidden), then the registration form hook is put
            // into it; the page's submit calls the bridge as the hook does.
            val client = fragment.binding.webView.webViewClient
            client.onPageStarted(fragment.binding.webView, page.lastLoadedUrl, null)
            waitUntil { page.lastEvaluatedJavascript?.contains("header, footer") == true }
            client.onPageFinished(fragment.binding.webView, page.lastLoadedUrl)
            waitUntil { page.lastEvaluatedJavascript?.contains("onSubmitRegistrationForm") == true }
            val bridge = page.getJavascriptInterface("Android") as ShopifyWebViewFragment.JsBridge
            bridge.onSubmitRegistrationForm("Yamada", "Hanako", "hanako@stand-in.example", null, null, null)
            // The session web view reads the new customer from the shop; fetch_customer_id.js answers.
            val session = shadowOf(fragment.binding.sessionWebView)
            waitUntil { session.lastLoadedUrl == "https://shop.stand-in.example" }
            fragment.binding.sessionWebView.webViewClient.onPageFinished(fragment.binding.sessionWebView, session.lastLoadedUrl)
            waitUntil { session.lastEvaluatedJavascript?.contains("customer_id") == true }
            session.lastEvaluatedJavascriptCallback.onReceiveValue("\"{\\\"customer_id\\\":\\\"customer-7\\\",\\\"digest\\\":\\\"d7\\\",\\\"has_account\\\":true}\"")
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // Signed in as the new user with the form's names; the profile step (gender, birthday) comes next.
            assertEquals("sc.stamp.briralix.template.ui.account.ProfileRegisterActivity", shadowOf(activity).nextStartedActivity.component?.className)
            val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser().getOrThrow() }.attributes
            assertEquals("Yamada" to "Hanako", user.lastName to user.firstName)
        }
    }
}
