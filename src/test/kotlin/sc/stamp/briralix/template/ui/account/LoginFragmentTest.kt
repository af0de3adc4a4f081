package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.waitUntil

/** J36: AuthActivity in log-in mode shows LoginFragment; the seed's demo account logs in and the shell starts again. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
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

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach { walk(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** The texts of the node and everything under it (a field's label, a button's caption). */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun demoAccountLogsInAndStartsTheShell() {
        val intent = Intent(context, AuthActivity::class.java)
            .putExtra("sc.stamp.briralix.template.intent_auth_method", AuthMode.LOGIN)
        ActivityScenario.launch<AuthActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertFalse(Briralix.getAuthRepository().isLoggedIn)
                waitUntil { nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 2 }
                val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                val email = fields.first { activity.getString(R.string.label_email) in it.texts() }
                val password = fields.first { activity.getString(R.string.label_password) in it.texts() }
                email.config[SemanticsActions.SetText].action!!(AnnotatedString("demo@stand-in.example"))
                password.config[SemanticsActions.SetText].action!!(AnnotatedString("demo-pass"))
                shadowOf(Looper.getMainLooper()).idle()
                val signIn = nodes(activity).first {
                    it.config.getOrNull(SemanticsActions.OnClick) != null &&
                        activity.getString(R.string.button_sign_in) in it.texts()
                }
                signIn.config[SemanticsActions.OnClick].action!!()
                waitUntil { Briralix.getAuthRepository().isLoggedIn }
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                assertEquals(TemplateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        }
    }
}
