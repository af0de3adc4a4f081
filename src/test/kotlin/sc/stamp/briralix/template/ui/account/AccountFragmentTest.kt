package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import stubs.server.BackendServer
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.waitUntil

/** J39: a logged-in user opens the account row of the "Other" tab, and the profile of the demo account shows. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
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
        ShadowDialog.getShownDialogs().forEach { dialog -> dialog.window?.decorView?.let { walk(it) } }
        return found
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + children.flatMap { it.texts() }

    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun accountEntryShowsTheProfile() {
        runBlocking {
            Briralix.getRepositoryProvider().createUserRepository()
                .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        }
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                activity.binding.bottomNav.selectedItemId = activity.navigationItems.last().itemId
                val entry = activity.getString(R.string.title_account)
                waitUntil { nodes(activity).any { it.config.getOrNull(SemanticsActions.OnClick) != null && entry in it.texts() } }
                click(activity, entry)
                waitUntil { nodes(activity).any { "demo@stand-in.example" in it.texts() } }
                val shown = nodes(activity).flatMap { it.texts() }
                assertTrue(shown.toString(), shown.any { "Hanako" in it })
            }
        }
    }
}
