package sc.stamp.briralix.template.ui.shops

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import com.meltenex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.seedWith
import testing.seedWithFirst
import testing.waitUntil

/** The shop tab of the app shell against the server stand-in, whose items put the shop tab first. */
@RunWith(RobolectricTestRunner::class)
class ShopPagerFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(seedWithFirst("shop"))
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shopsList(activity: TemplateActivity): ShopsFragment? =
        find<ShopsFragment>(activity.supportFragmentManager)?.takeIf { it.view != null && it.binding.recycler.childCount == 3 }

    @Test
    fun shopTabListsTheServersShops() {
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { shopsList(activity) != null }
                val recycler = shopsList(activity)!!.binding.recycler
                val names = (0 until recycler.childCount).map { texts(recycler.getChildAt(it)) }
                assertEquals(listOf("Shibuya", "Ebisu", "Yokohama"), names.map { row -> row.first { it.isNotEmpty() } })
            }
        }
    }

    @Test
    fun mapTabPagesThroughTheServersShops() {
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { find<ShopPagerFragment>(activity.supportFragmentManager)?.view != null }
                val pager = find<ShopPagerFragment>(activity.supportFragmentManager)!!
                pager.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 1
                waitUntil { find<ShopMapFragment>(activity.supportFragmentManager)?.binding?.pager?.adapter?.count == 3 }
            }
        }
    }

    @Test
    fun tappingAShopOpensItsPage() {
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { shopsList(activity) != null }
                val list = shopsList(activity)!!
                list.binding.recycler.getChildAt(1).performClick()
                waitUntil { list.parentFragment!!.findNavController().currentDestination?.id == R.id.web_screen }
                val args = list.parentFragment!!.findNavController().currentBackStackEntry!!.arguments!!
                assertEquals("https://stand-in.example/shops/12", args.getString("url"))
            }
        }
    }

    @Test
    fun laterPagesOfTheListGoAfterTheShopsShown() {
        server.shutdown()
        server = BackendServer(seedWith(seedWithFirst("shop")) { it.addProperty("per_page", 2) })
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
        ActivityScenario.launch<TemplateActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                // The list asks for the next page as its end comes into view.
                waitUntil { shopsList(activity) != null }
                val recycler = shopsList(activity)!!.binding.recycler
                val names = (0 until recycler.childCount).map { texts(recycler.getChildAt(it)).first { t -> t.isNotEmpty() } }
                assertEquals(listOf("Shibuya", "Ebisu", "Yokohama"), names)
            }
        }
    }
}
