package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import stubs.server.BackendServer
import testing.semanticsNodes
import testing.texts
import testing.waitUntil

/**
 * J43's register screen: SocialPlusProfileRegisterActivity, started with the extras SocialPlusRegisterLauncher
 * puts, creates the social plus user of a LINE account the server does not know yet and returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class SocialPlusProfileRegisterActivityTest {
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

    private fun node(activity: Activity, text: Int, action: (SemanticsNode) -> Boolean) =
        semanticsNodes(activity.window.decorView).first { action(it) && activity.getString(text) in it.texts() }

    @Test
    fun newLineUserIsRegisteredAndTheActivityReturnsOk() {
        val socialPlus = Briralix.getRepositoryProvider().createSocialPlusRepository()
        val line = LineCertificate("line-access-token")
        val signIn = { runBlocking { socialPlus.authentication(1, SocialPlusProvider.LINE, line) }.getOrThrow().meta }
        assertFalse(signIn().isUserFound)
        val intent = Intent(context, SocialPlusProfileRegisterActivity::class.java)
            .putExtra("sc.stamp.briralix.template.social_plus_identifier", signIn().socialPlusUserId)
            .putExtra("sc.stamp.briralix.template.social_plus_initial_email", "line-user@stand-in.example")
        ActivityScenario.launchActivityForResult<SocialPlusProfileRegisterActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { semanticsNodes(activity.window.decorView).any { activity.getString(R.string.button_registration) in it.texts() } }
                val field = { label: Int -> node(activity, label) { it.config.getOrNull(SemanticsActions.SetText) != null } }
                field(R.string.label_last_name).config[SemanticsActions.SetText].action!!(AnnotatedString("Line"))
                field(R.string.label_first_name).config[SemanticsActions.SetText].action!!(AnnotatedString("Taro"))
                shadowOf(Looper.getMainLooper()).idle()
                node(activity, R.string.button_registration) { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!()
                waitUntil { activity.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        assertTrue(signIn().isUserFound)
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser() }.getOrThrow().attributes
        assertEquals("line-user@stand-in.example" to "Line", user.email to user.lastName)
    }
}
