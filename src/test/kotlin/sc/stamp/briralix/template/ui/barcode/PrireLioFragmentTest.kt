package sc.stamp.briralix.template.ui.barcode

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import barcode.BarcodeFormatter
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.drawWindow
import testing.seedWithFirst
import testing.waitUntil

/**
 * J29–J31: the logged-in demo user's point card (its tab first, or the Other tab's point card row) shows
 * the server's points and rank, copies its code, and opens the point history; a failed load is retried
 * by pulling the card down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawWindow draws vector icons
class PrireLioFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var server = BackendServer(seedWithFirst("barcode_card"))

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    private fun roots(activity: Activity): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view is ViewRootForTest) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        ShadowDialog.getShownDialogs().forEach { dialog -> dialog.window?.decorView?.let { walk(it) } }
        return found
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun nodes(activity: Activity) = roots(activity).flatMap { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all() }

    private fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts() }

    private fun click(activity: Activity, text: String) {
        nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(promoCode: String? = null) = runBlocking {
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.url())
        Briralix.getRepositoryProvider().createUserRepository()
            .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        promoCode?.let { Briralix.getRepositoryProvider().createUserRepository().sendPromoCode("1", it).getOrThrow() }
    }

    private fun withCard(promoCode: String? = null, block: (TemplateActivity) -> Unit) {
        server.start()
        logIn(promoCode)
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { "Regular" in texts(activity) }
                block(activity)
            }
        }
    }

    @Test
    fun cardShowsThePointsAndRankFromTheServer() = withCard("WELCOME100") { activity ->
        val shown = texts(activity)
        // 120 seed points + 100 of the promo code: still Regular, 80 short of Silver.
        assertTrue(shown.toString(), shown.containsAll(listOf("220", "Regular", "Silver", "80")))
    }

    @Test
    fun copyPutsTheCardCodeOnTheClipboard() = withCard { activity ->
        click(activity, activity.getString(R.string.button_copy))
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.isNotEmpty() && BarcodeFormatter.format(clip) in texts(activity))
        waitUntil { activity.getString(R.string.message_copy_barcode) in texts(activity) }
    }

    @Test
    fun historyButtonOpensThePointHistory() = withCard("WELCOME100") { activity ->
        click(activity, activity.getString(R.string.button_point_card_history))
        waitUntil { drawWindow(activity); "Promo code WELCOME100" in texts(activity) }
        assertTrue(texts(activity).toString(), "Welcome points" in texts(activity))
    }

    @Test
    fun failedLoadFromTheOtherTabIsRetriedByPullingDown() {
        // A fixed port (not 0) makes the stand-in's socket reusable, so that a new one can take the port again below.
        val port = java.net.ServerSocket(0).use { it.localPort }
        server = BackendServer().apply { start(port) }
        logIn()
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.binding.bottomNav.menu.size() > 0 }
                activity.binding.bottomNav.selectedItemId = activity.navigationItems.last().itemId
                waitUntil {
                    nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                        ?.let { it.config[SemanticsActions.ScrollBy].action!!(0f, 300f) }
                    drawWindow(activity)
                    "Point card" in texts(activity)
                }
                server.shutdown()
                click(activity, "Point card")
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                ShadowDialog.getLatestDialog().dismiss()
                // The server is back (a new one on the same port: the session is made again).
                server = BackendServer().apply { start(port) }
                logIn()
                val history = activity.getString(R.string.button_point_card_history)
                pullDown(roots(activity).first { it.isShown && history in (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts() })
                waitUntil { "120" in texts(activity) && "Regular" in texts(activity) }
            }
        }
    }

    private fun pullDown(view: View) {
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            val event = MotionEvent.obtain(start, start + step * 16L, action, view.width / 2f, 50f + step * 30f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
