package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.web.WebActivity
import testing.StandInServer
import testing.answerCustomer
import testing.customer
import testing.logInToTheShopByMultipass
import testing.openedFromShell
import testing.seedWith
import testing.signedOutAppUserOf
import testing.startedActivity
import testing.waitUntil

/**
 * The Shopify web view. Under Robolectric no page runs: a test tells the web view's client what the
 * WebView would (page started / finished), hands the bridge what the page's script would, and reads what
 * the web views were told to load.
 */
@RunWith(RobolectricTestRunner::class)
class ShopifyWebViewFragmentTest {
    @get:Rule
    val stub = StandInServer()
    private val shopUrl = "https://shop.stand-in.example/collections/all"

    private inline fun <reified A : FragmentActivity> onFragment(intent: Intent, crossinline block: (A, ShopifyWebViewFragment) -> Unit) {
        ActivityScenario.launch<A>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                waitUntil { host.childFragmentManager.primaryNavigationFragment is ShopifyWebViewFragment }
                block(activity, host.childFragmentManager.primaryNavigationFragment as ShopifyWebViewFragment)
            }
        }
    }

    /** A signed-in Shopify customer opens a shop link from the shell (which stores the shop settings). */
    private fun openShop(block: (ShopifyWebViewFragment) -> Unit) {
        runBlocking {
            Briralix.getRepositoryProvider().createShopifyUserRepository()
                .create("stand-in-shop.myshopify.com", "customer-1", "digest-1", null).getOrThrow()
        }
        val intent = openedFromShell { activity ->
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
        assertEquals("https://shop.stand-in.example/account/login/multipass/${stub.server.multipassTokens.single()}", session.lastLoadedUrl)
    }

    @Test
    fun aMultipassFailureShowsTheErrorAndStaysOnThePage() {
        stub.serve(seedWith { it["app_meta"].asJsonObject["shopify"].asJsonObject.addProperty("is_multipass_available", false) })
        openShop { fragment ->
            waitUntil { "The shop does not offer Multipass." in dialogMessages() }
            assertEquals(shopUrl, shadowOf(fragment.binding.sessionWebView).lastLoadedUrl)
            assertTrue(stub.server.multipassTokens.isEmpty())
        }
    }

    /** The messages of the dialogs shown (the shell behind may show its own notice, a newer version, too). */
    private fun dialogMessages() = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /**
     * On the shop's page in [mode] (then on [next], when given): the page loads (its header and footer
     * hidden, then the form hook put in), its form is sent (the bridge called as the hook calls it), and the session web view reads the
     * signed-in customer from the shop (fetch_customer_id.js answers [answer]); then [then].
     */
    private fun sendShopForm(
        mode: AuthMode, hook: String, answer: String, before: () -> Unit = {}, next: String? = null,
        submit: (ShopifyWebViewFragment.JsBridge) -> Unit, then: (AuthActivity, ShopifyWebViewFragment) -> Unit,
    ) {
        val intent = openedFromShell { before(); AuthActivity.Launcher.start(it, mode) }
        onFragment<AuthActivity>(intent) { activity, fragment ->
            val page = shadowOf(fragment.binding.webView)
            val client = fragment.binding.webView.webViewClient
            client.onPageStarted(fragment.binding.webView, page.lastLoadedUrl, null)
            next?.let { fragment.binding.webView.loadUrl(it); client.onPageStarted(fragment.binding.webView, it, null) }
            waitUntil { page.lastEvaluatedJavascript?.contains("header, footer") == true }
            client.onPageFinished(fragment.binding.webView, page.lastLoadedUrl)
            waitUntil { page.lastEvaluatedJavascript?.contains(hook) == true }
            submit(page.getJavascriptInterface("Android") as ShopifyWebViewFragment.JsBridge)
            answerCustomer(fragment, answer)
            then(activity, fragment)
        }
    }

    private fun register(answer: String, then: (AuthActivity, ShopifyWebViewFragment) -> Unit) =
        sendShopForm(AuthMode.CREATE, "onSubmitRegistrationForm", answer, submit = {
            it.onSubmitRegistrationForm("Yamada", "Hanako", "hanako@stand-in.example", null, null, null)
        }, then = then)

    @Test
    fun aRegistrationSubmitCreatesTheUserOnTheServer() = register(customer("customer-7")) { activity, _ ->
        // Signed in as the new user with the form's names; the profile step (gender, birthday) comes next.
        assertEquals("sc.stamp.briralix.template.ui.account.ProfileRegisterActivity", startedActivity(activity).component?.className)
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser().getOrThrow() }.attributes
        assertEquals("Yamada" to "Hanako", user.lastName to user.firstName)
    }

    /** The shop's registration page in the web view, which then finishes loading [url]; then [then]. */
    private fun registrationPageGoesTo(url: String, then: (AuthActivity, ShopifyWebViewFragment) -> Unit) =
        onFragment<AuthActivity>(openedFromShell { AuthActivity.Launcher.start(it, AuthMode.CREATE) }) { activity, fragment ->
            val web = fragment.binding.webView
            web.webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
            web.webViewClient.onPageFinished(web, url)
            then(activity, fragment)
        }

    // The seed's Shopify block names the shop's registration-complete page.
    @Test
    fun theRegistrationCompletePageRegistersTheUserAsTheFormDoes() =
        registrationPageGoesTo("https://shop.stand-in.example/pages/registration-complete") { activity, fragment ->
            answerCustomer(fragment, customer("customer-9"))
            val profile = startedActivity(activity)
            assertEquals(ProfileRegisterActivity::class.java.name, profile.component?.className)
            assertTrue(Briralix.getAuthRepository().isLoggedIn)
            // After the profile step, the shop's account page: the shell, as after the form's submit.
            shadowOf(activity).receiveResult(profile, Activity.RESULT_OK, null)
            fragment.binding.webView.webViewClient.onPageFinished(fragment.binding.webView, "https://shop.stand-in.example/account")
            assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
        }

    @Test
    fun aSocialPlusRegistrationSubmitCreatesTheUserOnTheServer() = sendShopForm(AuthMode.CREATE,
        "onSubmitSocialPlusRegistrationForm", customer("customer-8"), next = "https://shop.stand-in.example/apps/socialplus/customers/new",
        submit = { it.onSubmitSocialPlusRegistrationForm("Sato", "Jiro", "jiro@stand-in.example", null, null, null) }) { activity, _ ->
        assertEquals(ProfileRegisterActivity::class.java.name, startedActivity(activity).component?.className)
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser().getOrThrow() }.attributes
        assertEquals("Sato" to "Jiro", user.lastName to user.firstName)
    }

    @Test
    fun theAccountPageInsteadOfTheRegistrationFormClosesTheScreen() =
        registrationPageGoesTo("https://shop.stand-in.example/account") { activity, _ -> waitUntil { activity.isFinishing } }

    @Test
    fun withoutASignedInCustomerTheLogInPromptShows() = register(customer(null)) { activity, fragment ->
        waitUntil { activity.getString(R.string.dialog_message_promote_login) in dialogMessages() }
        assertEquals("https://shop.stand-in.example/account/login", shadowOf(fragment.binding.webView).lastLoadedUrl)
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
    }

    @Test
    fun aLoginSubmitSignsInTheShopCustomersUser() {
        // The shop's customer-1 has an app user already (signed out now).
        lateinit var known: String
        val before = { known = signedOutAppUserOf("customer-1") }
        sendShopForm(AuthMode.LOGIN, "onSubmitLoginForm", customer("customer-1"), before,
            submit = { it.onSubmitLoginForm("customer-1@stand-in.example") }) { activity, fragment ->
            // The profile step (the user has no gender or birthday yet), then the shop's session by multipass.
            val profile = startedActivity(activity)
            assertEquals(ProfileRegisterActivity::class.java.name, profile.component?.className)
            shadowOf(activity).receiveResult(profile, Activity.RESULT_OK, null)
            val shell = logInToTheShopByMultipass(activity, fragment) { stub.server.multipassTokens.single() }
            assertEquals(TemplateActivity::class.java.name, shell.component?.className)
            val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser().getOrThrow() }.attributes
            assertEquals(known, user.identifier)
        }
    }
}
