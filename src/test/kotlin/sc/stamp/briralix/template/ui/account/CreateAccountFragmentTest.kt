package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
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
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.waitUntil

/** J37: AuthActivity in sign-up mode shows CreateAccountFragment; a new account is made through the form and the shell starts again. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFragmentTest {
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

    private fun clickable(activity: Activity, text: String) = nodes(activity).first {
        it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts()
    }

    @Test
    fun newAccountIsCreatedThroughTheFormAndStartsTheShell() {
        val intent = Intent(context, AuthActivity::class.java)
            .putExtra("sc.stamp.briralix.template.intent_auth_method", AuthMode.CREATE)
        ActivityScenario.launch<AuthActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertFalse(Briralix.getAuthRepository().isLoggedIn)
                waitUntil { nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 3 }
                clickable(activity, Gender.values().first().getLocalizedDisplayValue(activity)).config[SemanticsActions.OnClick].action!!()
                // The birthday field is read-only: a tap opens the platform date picker.
                nodes(activity).first {
                    it.config.getOrNull(SemanticsActions.OnClick) != null &&
                        it.config.getOrNull(SemanticsProperties.EditableText) != null &&
                        it.config.getOrNull(SemanticsActions.SetText) == null
                }.config[SemanticsActions.OnClick].action!!()
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The editable fields in form order: email, password, promotion code (labels sit above them).
                val (email, password) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                email.config[SemanticsActions.SetText].action!!(AnnotatedString("new-member@stand-in.example"))
                password.config[SemanticsActions.SetText].action!!(AnnotatedString("new-pass-1234"))
                shadowOf(Looper.getMainLooper()).idle()
                clickable(activity, activity.getString(R.string.button_create_account)).config[SemanticsActions.OnClick].action!!()
                waitUntil { Briralix.getAuthRepository().isLoggedIn }
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                assertEquals(TemplateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        }
    }
}
