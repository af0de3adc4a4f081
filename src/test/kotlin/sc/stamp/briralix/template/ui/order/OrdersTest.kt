package sc.stamp.briralix.template.ui.order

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.drawWindow
import testing.seedWithFirst
import testing.waitUntil

/**
 * J32/J33: the demo account's order tab (first in the items) lists its order; the order opens with its
 * items and total, and an item's "buy again" opens its link's page by kind (the demo link: an outside page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the list rows draw a vector icon, which needs real bitmaps
class OrdersTest {
    private val server = BackendServer(seedWithFirst("order_history"))
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        runBlocking {
            Briralix.getRepositoryProvider().createUserRepository()
                .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    /** The Compose nodes on screen with the texts below each. */
    private fun nodes(activity: TemplateActivity): List<Pair<SemanticsNode, List<String>>> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun roots(view: View): List<SemanticsNode> =
            (if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
        return roots(activity.window.decorView).flatMap { all(it) }.map { it to texts(it) }
    }

    private fun shown(activity: TemplateActivity, text: String): Boolean {
        drawWindow(activity)
        return nodes(activity).any { (_, texts) -> texts.any { text in it } }
    }

    private fun click(activity: TemplateActivity, text: String) {
        nodes(activity).last { (node, texts) -> node.config.getOrNull(SemanticsActions.OnClick) != null && text in texts }
            .first.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openOrderTab(test: (TemplateActivity) -> Unit) {
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario -> scenario.onActivity(test) }
    }

    @Test
    fun orderListShowsTheDemoOrder() = openOrderTab { activity ->
        waitUntil { shown(activity, "Coffee beans") }
        assertTrue(shown(activity, "Shibuya"))
    }

    @Test
    fun orderOpensWithItsItemsAndTotal() = openOrderTab { activity ->
        waitUntil { shown(activity, "Coffee beans") }
        click(activity, "Coffee beans")
        waitUntil { shown(activity, "A-1001") }
        val texts = nodes(activity).flatMap { it.second }
        assertTrue(texts.toString(), texts.containsAll(listOf("Coffee beans", "200 g", "¥2,400", "24ポイント")))
        assertTrue(texts.toString(), texts.any { "¥1,200" in it })
    }

    @Test
    fun buyAgainOpensTheItemLinkByItsKind() = openOrderTab { activity ->
        waitUntil { shown(activity, "Coffee beans") }
        click(activity, "Coffee beans")
        val buyAgain = activity.getString(R.string.button_purchase_again)
        waitUntil { shown(activity, buyAgain) }
        click(activity, buyAgain)
        val navController = activity.navController.value!!
        assertEquals(R.id.outside_web_screen, navController.currentDestination?.id)
        assertEquals("https://stand-in.example/p/beans", navController.currentBackStackEntry?.arguments?.getString("url"))
    }
}
