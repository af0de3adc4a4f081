/*
 * One BackendServer serves the whole class, and its base URL is set as a system property before
 * the launcher intent starts the app. The test then idles the main looper and collects the screen
 * texts in a loop. It stops once they have stayed unchanged for a second, or after 15 seconds. It
 * then draws the decor view into a bitmap, writes it as a PNG and prints the texts. Collection
 * walks both View trees and Compose semantics trees, plus a dialog that is showing.
 */
package start

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/**
 * The start command of the README (not a test: surefire runs it only when named with -Dtest).
 * It starts the API server stand-in, points the app at it, launches the app in Robolectric as
 * Android does (the manifest's launcher intent: App, then TemplateActivity), lets the first screen
 * load, saves a screenshot to target/start-screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private val server = BackendServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.shutdown()
        }
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("The manifest names no launcher activity")
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            lateinit var activity: Activity
            // Keeps the activity so that the loop below can read its window outside the onActivity
            // callback.
            scenario.onActivity { activity = it }
            // The first screen has loaded once its texts stay the same for a second (15 s at most).
            var texts = emptyList<String>()
            var stableSince = System.currentTimeMillis()
            val deadline = stableSince + 15_000
            // Example: if the texts last change at 2.3 s, stableSince moves there and the loop
            // ends near 3.3 s. If they never settle, it ends at 15 s with the last texts read.
            while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - stableSince < 1_000) {
                shadowOf(Looper.getMainLooper()).idle()
                val now = screenTexts(activity)
                if (now != texts) {
                    texts = now
                    stableSince = System.currentTimeMillis()
                }
                Thread.sleep(100)
            }
            val root = activity.window.decorView
            // NATIVE graphics mode makes this draw real pixels; the bitmap takes the decor view's
            // laid-out size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, so the PNG lands in target under
            // wherever the run starts.
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Started ${activity.javaClass.name}; screenshot: ${file.absolutePath}")
            println("Texts on the screen:")
            texts.forEach { println("  $it") }
        }
    }

    private fun screenTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        // Only the most recent dialog is read, and only while it is still showing; its texts
        // follow a [dialog] marker.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            texts += "[dialog]"
            collect(it, texts)
        }
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        // Compose content has no TextViews; its texts are read from the host's unmerged semantics
        // tree instead.
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
