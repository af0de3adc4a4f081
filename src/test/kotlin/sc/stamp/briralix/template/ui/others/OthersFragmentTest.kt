package sc.stamp.briralix.template.ui.others

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import androidx.navigation.fragment.findNavController
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import stubs.server.BackendServer
import testing.logInDemo
import testing.waitUntil

/**
 * J48: the bottom menu's "Other" tab shows OthersFragment, which lists the server's items beyond the first four.
 * J28 (start): its physical card entry opens the code reader for the card's CODE 128.
 */
@RunWith(RobolectricTestRunner::class)
class OthersFragmentTest {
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

    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            found += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach { walk(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    private fun click(activity: Activity, text: String) {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { found += node; node.children.forEach { walk(it) } }
        fun walk(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        found.last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches the app and runs block once the bottom menu's "Other" tab is selected. */
    private fun onOtherTab(block: (TemplateActivity) -> Unit) {
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                activity.binding.bottomNav.selectedItemId = activity.navigationItems.last().itemId
                block(activity)
            }
        }
    }

    @Test
    fun otherTabListsTheItemsBeyondTheFirstFour() {
        onOtherTab { activity ->
            waitUntil { "Home 5" in texts(activity) }
            val shown = texts(activity)
            assertTrue(shown.toString(), "Home 4" !in shown)
            assertTrue(shown.toString(), "Home 6" in shown)
            assertTrue(shown.toString(), activity.getString(R.string.title_login) in shown)
        }
    }

    @Test
    fun physicalCardEntryOpensTheCodeReader() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        onOtherTab { activity ->
            val entry = activity.getString(R.string.title_physical_card_load)
            waitUntil { entry in texts(activity) }
            click(activity, entry)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CodeReaderActivity::class.java.name, started.component?.className)
            assertEquals(
                CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128,
                started.getSerializableExtra("sc.stamp.briralix.template.intent_code_reader_type")
            )
        }
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for the Messages row
    fun rowsWithATabOfTheirOwnOpenThatTabsScreen() {
        logInDemo()
        onOtherTab { activity ->
            waitUntil { "Messages" in texts(activity) }
            val nav = activity.supportFragmentManager.fragments.firstNotNullOf { host ->
                host.childFragmentManager.fragments.filterIsInstance<OthersFragment>().firstOrNull()
            }.findNavController()
            click(activity, "Messages")
            waitUntil { nav.currentDestination?.id == R.id.messages_screen }
            nav.popBackStack()
            waitUntil { "Home 5" in texts(activity) }
            click(activity, "Home 5")
            waitUntil { nav.currentDestination?.id == R.id.home_5_screen }
        }
    }
}
