package sc.stamp.briralix.template.ui.barcode

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.Briralix
import barcode.BarcodeFormatter
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.click
import testing.composeViews
import testing.drawWindow
import testing.launchApp
import testing.logInDemo
import testing.onOtherTab
import testing.screenNodes
import testing.screenTexts
import testing.screenViews
import testing.seedWithFirst
import testing.texts
import testing.waitUntil

/**
 * The logged-in demo user's point card (its tab first, or the Other tab's point card row) shows
 * the server's points and rank, copies its code, and opens the point history; a failed load is retried
 * by pulling the card down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawWindow draws vector icons
class PrireLioFragmentTest {
    /**
     * Application context, used to reach the system clipboard that the copy button writes to.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Seeded with the barcode card item first, so the point card is the first tab on launch.
     */
    @get:Rule
    val stub = StandInServer(seedWithFirst("barcode_card"))

    private fun logIn(promoCode: String? = null) {
        logInDemo()
        // The promo code is sent through the repository after login and before launch, so the
        // card's first load already counts its points. getOrThrow makes a rejected code fail the
        // test here rather than at a later assertion.
        promoCode?.let { runBlocking { Briralix.getRepositoryProvider().createUserRepository().sendPromoCode("1", it).getOrThrow() } }
    }

    /**
     * The card waits for "Regular" because the rank label is only shown once the card data has
     * arrived, and every caller's assertions depend on that load.
     */
    private fun withCard(promoCode: String? = null, block: (TemplateActivity) -> Unit) {
        logIn(promoCode)
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { "Regular" in screenTexts(activity) }
                block(activity)
            }
        }
    }

    @Test
    fun cardShowsThePointsAndRankFromTheServer() = withCard("WELCOME100") { activity ->
        val shown = screenTexts(activity)
        // 120 seed points + 100 of the promo code: still Regular, 80 short of Silver.
        assertTrue(shown.toString(), shown.containsAll(listOf("220", "Regular", "Silver", "80")))
    }

    @Test
    fun copyPutsTheCardCodeOnTheClipboard() = withCard { activity ->
        click(activity, activity.getString(R.string.button_copy))
        // If nothing was copied, one of the two !! fails the test.
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds the raw code, while the screen shows it through
        // BarcodeFormatter.format, so the clip is formatted before it is looked for among the
        // shown texts.
        assertTrue(clip, clip.isNotEmpty() && BarcodeFormatter.format(clip) in screenTexts(activity))
        waitUntil { activity.getString(R.string.message_copy_barcode) in screenTexts(activity) }
    }

    @Test
    fun historyButtonOpensThePointHistory() = withCard("WELCOME100") { activity ->
        click(activity, activity.getString(R.string.button_point_card_history))
        // The window is drawn again on each poll before its texts are read, until the history
        // entry for the promo code sent in logIn is shown.
        waitUntil { drawWindow(activity); "Promo code WELCOME100" in screenTexts(activity) }
        assertTrue(screenTexts(activity).toString(), "Welcome points" in screenTexts(activity))
    }

    @Test
    fun failedLoadFromTheOtherTabIsRetriedByPullingDown() {
        // A fixed port (not 0) makes the stand-in's socket reusable, so that a new one can take the port again below.
        val port = java.net.ServerSocket(0).use { it.localPort }
        stub.serve(port = port)
        logIn()
        onOtherTab { activity ->
            waitUntil {
                // On each poll, the first scrollable Compose node is scrolled down by 300 px until
                // the Point card row is among the screen's texts.
                screenNodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                    ?.let { it.config[SemanticsActions.ScrollBy].action!!(0f, 300f) }
                drawWindow(activity)
                "Point card" in screenTexts(activity)
            }
            // Stopping the server before the click makes the card's load fail, and the wait below
            // expects a dialog to be shown for that failure.
            stub.server.shutdown()
            click(activity, "Point card")
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The dialog is dismissed so that the later pull-down gesture reaches the card rather
            // than the dialog.
            ShadowDialog.getLatestDialog().dismiss()
            // The server is back (a new one on the same port: the session is made again).
            stub.serve(port = port)
            logIn()
            val history = activity.getString(R.string.button_point_card_history)
            // Picks the shown Compose view whose semantics contain the history button text, which
            // is the card screen, and sends the drag to that view.
            pullDown(composeViews(*screenViews(activity)).first { it.view.isShown && history in it.semanticsOwner.unmergedRootSemanticsNode.texts() }.view)
            // There is no promo code this time, so 120 is the seed's points alone, still at
            // Regular rank.
            waitUntil { "120" in screenTexts(activity) && "Regular" in screenTexts(activity) }
        }
    }

    /**
     * Fakes a downward drag on the view: one down event, twenty moves, then an up event, all with
     * the same down time.
     */
    private fun pullDown(view: View) {
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Each step is 16 ms later and 30 px lower than the last one, starting at y = 50, so
            // step 20 ends at y = 650 after 320 ms. x stays at the view's horizontal middle.
            val event = MotionEvent.obtain(start, start + step * 16L, action, view.width / 2f, 50f + step * 30f, 0)
            view.dispatchTouchEvent(event)
            // Events taken from MotionEvent.obtain are handed back to the pool once they have been
            // dispatched.
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 20)
        // Idling the main looper runs the work posted by the gesture, such as the refresh that the
        // release starts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
