package sc.stamp.briralix.template.ui.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.waitUntil

/** The app's first tab (home_1 in the seed's items) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class Home1FragmentTest {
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

    private fun find(fm: FragmentManager): Home1Fragment? = fm.fragments.firstNotNullOfOrNull {
        it as? Home1Fragment ?: find(it.childFragmentManager)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstTabShowsTheHomeItemsFromTheServer() {
        ActivityScenario.launch<TemplateActivity>(
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ).use { scenario ->
            scenario.onActivity { activity ->
                var home: Home1Fragment? = null
                waitUntil {
                    home = find(activity.supportFragmentManager)
                    (home?.binding?.mList?.adapter?.itemCount ?: 0) > 0
                }
                // The top banners and the shop banner come first; the list is scrolled through to
                // read every row.
                val list = home!!.binding.mList
                val shown = (0 until list.adapter!!.itemCount).flatMap {
                    list.scrollToPosition(it)
                    shadowOf(Looper.getMainLooper()).idle()
                    texts(list)
                }
                assertTrue(shown.toString(), shown.containsAll(listOf("Spring fair", "New shop in Ebisu")))
            }
        }
    }
}
