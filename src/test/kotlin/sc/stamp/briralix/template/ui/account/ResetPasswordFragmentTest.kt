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
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.shopify.webview.AuthMode
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testing.waitUntil

/** J38: from the log-in screen's forgot-password link, the reset-password screen sends the reset mail for the demo account. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {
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

    private fun Activity.click(text: String) {
        nodes(this).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val intent = Intent(context, AuthActivity::class.java)
            .putExtra("sc.stamp.briralix.template.intent_auth_method", AuthMode.LOGIN)
        ActivityScenario.launch<AuthActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { nodes(activity).any { activity.getString(R.string.button_reset_password) in it.texts() } }
                activity.click(activity.getString(R.string.button_reset_password))
                val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                lateinit var screen: ResetPasswordFragment
                waitUntil { (navHost.childFragmentManager.primaryNavigationFragment as? ResetPasswordFragment)?.also { screen = it } != null }
                waitUntil { nodes(activity).any { activity.getString(R.string.message_reset_password) in it.texts() } }
                val email = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                email.config[SemanticsActions.SetText].action!!(AnnotatedString("demo@stand-in.example"))
                shadowOf(Looper.getMainLooper()).idle()
                activity.click(activity.getString(R.string.button_send))
                waitUntil { screen.viewModel.uiState.value !is ResetPasswordScreen.ResetPasswordState.SubmittingState }
                assertTrue(screen.viewModel.uiState.value is ResetPasswordScreen.ResetPasswordState.SuccessState)
            }
        }
    }
}
