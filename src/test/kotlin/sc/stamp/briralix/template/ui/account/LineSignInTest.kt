/*
 * Tests LINE sign-in from the shop's log-in web page, where the LINE SDK's authentication activity
 * answers with whatever nextResult holds. setUp rebuilds the Briralix instance with a LINE channel
 * id so the LINE path is active, and tearDown clears nextResult so no result carries over into the
 * next test. signInWithLine replays what a real WebView would do: the page starts, the page
 * navigates to the LINE authorize URL, and the captured intent and LINE's result are handed back
 * to AuthActivity. The tests then check four outcomes: a linked id signs in, a new id is
 * registered, a cancel makes no server call, and after a cancel the form still signs in.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.answerCustomer
import testing.click
import testing.customer
import testing.logInDemo
import testing.logInToTheShopByMultipass
import testing.openedFromShell
import testing.screenTexts
import testing.signedOutAppUserOf
import testing.startedActivity
import testing.type
import testing.waitUntil

/**
 * LINE sign-in on the shop's log-in page. The app is built with a LINE channel; the LINE SDK's login
 * screen is the stand-in, which answers with the result a test sets.
 */
@RunWith(RobolectricTestRunner::class)
class LineSignInTest {
    @get:Rule
    val stub = StandInServer()

    @Before
    fun setUp() {
        val app = Briralix.requireInstance()
        val c = app.config
        // Passes every value of the current config unchanged, with "line-channel" as the last
        // argument, and reuses the same context and settings.
        Briralix.INSTANCE = Briralix(app.context, AppConfig(c.clientId, c.clientSecret, c.appVersion, c.environment,
            c.loggingEnabled, c.authPrefsName, c.extraKey, "line-channel"), app.settings)
    }

    @After
    fun tearDown() {
        LineAuthenticationActivity.nextResult = null
    }

    /** Opens the shop's log-in page from the auth hub, taps its LINE button and comes back from the LINE login. */
    private fun signInWithLine(result: LineLoginResult, block: (AuthActivity, ShopifyWebViewFragment) -> Unit) {
        val intent = openedFromShell { AuthActivity.Launcher.start(it, AuthMode.LOGIN) }
        ActivityScenario.launch<AuthActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                waitUntil { host.childFragmentManager.primaryNavigationFragment is ShopifyWebViewFragment }
                val fragment = host.childFragmentManager.primaryNavigationFragment as ShopifyWebViewFragment
                val webView = fragment.binding.webView
                // Under Robolectric no page runs, so the client is told that the page started at
                // the URL the web view was last asked to load.
                webView.webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
                val lineUrl = Uri.parse("https://access.line.me/oauth2/v2.1/authorize?client_id=line-channel")
                // This request imitates a tap on the shop's LINE button: a main-frame GET with a
                // gesture, not a redirect. The assert below expects the client to answer it by
                // starting the LINE SDK's activity.
                webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                    override fun getUrl() = lineUrl
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = true
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                })
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                val lineIntent = shadowOf(activity).nextStartedActivityForResult.intent
                // The same launch also sits in the plain started-activity queue. Taking it here
                // keeps later startedActivity calls, and the null check in
                // aCancelledLineLoginMakesNoCall, from seeing the LINE intent.
                shadowOf(activity).nextStartedActivity
                assertEquals(LineAuthenticationActivity::class.java.name, lineIntent.component?.className)
                LineAuthenticationActivity.nextResult = result
                // Creating the LINE activity from the captured intent makes it produce the result
                // set just above. Its result code and intent are then fed back to AuthActivity.
                val line = Robolectric.buildActivity(LineAuthenticationActivity::class.java, lineIntent).create().get()
                shadowOf(activity).receiveResult(lineIntent, shadowOf(line).resultCode, shadowOf(line).resultIntent)
                block(activity, fragment)
            }
        }
    }

    @Test
    fun aLinkedLineIdIsSignedInWithoutTheRegisterScreen() {
        // The demo member has linked this LINE account before.
        logInDemo()
        // Links line-token-1 to the logged-in demo user, then clears the session. The sign-in
        // below therefore starts signed out, with a LINE account already linked.
        runBlocking {
            Briralix.getRepositoryProvider().createSocialPlusRepository()
                .addSnsIntegration(1, SocialPlusProvider.LINE, LineCertificate("line-token-1")).getOrThrow()
            Briralix.getAuthRepository().clearSession()
        }
        signInWithLine(LineLoginResult.success("line-token-1", "demo@stand-in.example")) { activity, fragment ->
            // Signed in, then the shop's session by multipass and back to the shell (no register screen).
            val shell = logInToTheShopByMultipass(activity, fragment) { stub.server.multipassTokens.single() }
            assertEquals(TemplateActivity::class.java.name, shell.component?.className)
            val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser().getOrThrow() }.attributes
            assertEquals("demo@stand-in.example", user.email)
        }
    }

    @Test
    fun aNewLineIdIsRegisteredThroughTheRegisterScreen() {
        // line-token-new was never linked, so the app starts the register screen instead of
        // signing in.
        signInWithLine(LineLoginResult.success("line-token-new", "line-user@stand-in.example")) { activity, fragment ->
            val register = startedActivity(activity)
            assertEquals(SocialPlusProfileRegisterActivity::class.java.name, register.component?.className)
            val screen = Robolectric.buildActivity(SocialPlusProfileRegisterActivity::class.java, register).setup().get()
            waitUntil { screen.getString(R.string.button_registration) in screenTexts(screen) }
            type(screen, R.string.label_last_name, "Line")
            type(screen, R.string.label_first_name, "Taro")
            shadowOf(Looper.getMainLooper()).idle()
            click(screen, screen.getString(R.string.button_registration))
            // The register screen finishes itself once registration is accepted; only then is its
            // result code readable.
            waitUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The register screen's result goes back to the log-in: the shop's session by multipass, then the shell.
            shadowOf(activity).receiveResult(register, Activity.RESULT_OK, null)
            val shell = logInToTheShopByMultipass(activity, fragment) { stub.server.multipassTokens.single() }
            assertEquals(TemplateActivity::class.java.name, shell.component?.className)
        }
        // The server now knows the LINE account: it signs in, as the user just created.
        val signIn = runBlocking {
            // Asks the server directly, outside any activity, whether this LINE token now belongs
            // to a user.
            Briralix.getRepositoryProvider().createSocialPlusRepository().authentication(1, SocialPlusProvider.LINE, LineCertificate("line-token-new"))
        }.getOrThrow().meta
        assertTrue(signIn.isUserFound)
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser() }.getOrThrow().attributes
        assertEquals("Line", user.lastName)
    }

    @Test
    fun aCancelledLineLoginMakesNoCall() = signInWithLine(LineLoginResult.canceled()) { activity, _ ->
        val requests = stub.server.requestCount
        // Twenty rounds of idling with 20 ms sleeps, about 400 ms in total, give any background
        // call time to reach the server before the count is compared.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(requests, stub.server.requestCount)
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
        // Null means nothing started after the LINE launch that signInWithLine consumed: no
        // register screen and no shell.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun afterACancelledLineLoginTheLogInFormStillSignsIn() {
        // The shop's customer-1 has an app user already (signed out now).
        signedOutAppUserOf("customer-1")
        signInWithLine(LineLoginResult.canceled()) { _, fragment ->
            val bridge = shadowOf(fragment.binding.webView).getJavascriptInterface("Android") as ShopifyWebViewFragment.JsBridge
            bridge.onSubmitLoginForm("customer-1@stand-in.example")
            answerCustomer(fragment, customer("customer-1"))
            waitUntil { Briralix.getAuthRepository().isLoggedIn }
        }
    }
}
