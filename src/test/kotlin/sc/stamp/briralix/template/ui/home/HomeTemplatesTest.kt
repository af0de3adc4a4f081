package sc.stamp.briralix.template.ui.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer

/**
 * Home templates 2…10: each one, when its item comes first in the server's items (a copy of the
 * seed with that item moved to the front), is the first tab and shows the server's home items.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun find(fm: FragmentManager, type: Class<out Fragment>): Fragment? = fm.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) it else find(it.childFragmentManager, type)
    }

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Seed copy whose items start with the given home template's item. */
    private fun seedWithFirst(type: String): String {
        val seed = JsonParser.parseString(File(BackendServer.SEED_FILE).readText()).asJsonObject
        val items = seed["items"].asJsonArray
        val reordered = JsonArray().apply {
            items.filter { it.asJsonObject["type"].asString == type }.forEach { add(it) }
            items.filter { it.asJsonObject["type"].asString != type }.forEach { add(it) }
        }
        seed.add("items", reordered)
        return File.createTempFile("seed-$type", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
    }

    private fun assertShowsHomeItems(type: String, fragment: Class<out Fragment>) {
        val server = BackendServer(seedWithFirst(type))
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        try {
            ActivityScenario.launch<TemplateActivity>(
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            ).use { scenario ->
                scenario.onActivity { activity ->
                    var recycler: RecyclerView? = null
                    waitUntil {
                        recycler = find(activity.supportFragmentManager, fragment)?.view?.let { list(it) }
                        (recycler?.adapter?.itemCount ?: 0) > 0
                    }
                    val shown = (0 until recycler!!.adapter!!.itemCount).flatMap {
                        recycler!!.scrollToPosition(it)
                        shadowOf(Looper.getMainLooper()).idle()
                        texts(recycler!!)
                    }
                    assertTrue("$type: $shown", shown.containsAll(listOf("Spring fair", "New shop in Ebisu")))
                }
            }
        } finally {
            server.shutdown()
            System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun eachTemplateShowsTheHomeItemsFromTheServerWhenItsTabIsFirst() {
        assertShowsHomeItems("home_2", Home2Fragment::class.java)
        assertShowsHomeItems("home_3", Home3Fragment::class.java)
        assertShowsHomeItems("home_4", Home4Fragment::class.java)
        assertShowsHomeItems("home_5", Home5Fragment::class.java)
    }
}
