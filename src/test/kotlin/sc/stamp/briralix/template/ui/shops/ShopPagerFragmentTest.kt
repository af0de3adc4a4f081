package sc.stamp.briralix.template.ui.shops

import androidx.navigation.fragment.findNavController
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.findFragment
import testing.launchApp
import testing.seedWith
import testing.seedWithFirst
import testing.viewTexts
import testing.waitUntil

/** The shop tab of the app shell against the server stand-in, whose items put the shop tab first. */
@RunWith(RobolectricTestRunner::class)
class ShopPagerFragmentTest {
    @get:Rule
    val stub = StandInServer(seedWithFirst("shop"))

    /**
     * Stays null until the view exists and exactly three rows are bound, so waiting on it also
     * waits for the server's reply.
     */
    private fun shopsList(activity: TemplateActivity): ShopsFragment? =
        findFragment<ShopsFragment>(activity.supportFragmentManager)?.takeIf { it.view != null && it.binding.recycler.childCount == 3 }

    @Test
    fun shopTabListsTheServersShops() {
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { shopsList(activity) != null }
                val recycler = shopsList(activity)!!.binding.recycler
                val names = (0 until recycler.childCount).map { viewTexts(recycler.getChildAt(it)) }
                // A row may hold several text views; the first non-empty text is taken as the
                // shop's name.
                assertEquals(listOf("Shibuya", "Ebisu", "Yokohama"), names.map { row -> row.first { it.isNotEmpty() } })
            }
        }
    }

    @Test
    fun mapTabPagesThroughTheServersShops() {
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { findFragment<ShopPagerFragment>(activity.supportFragmentManager)?.view != null }
                val pager = findFragment<ShopPagerFragment>(activity.supportFragmentManager)!!
                // Index 1 is the pager's second page; the wait below expects a ShopMapFragment
                // whose pager holds all three shops.
                pager.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 1
                waitUntil { findFragment<ShopMapFragment>(activity.supportFragmentManager)?.binding?.pager?.adapter?.count == 3 }
            }
        }
    }

    @Test
    fun tappingAShopOpensItsPage() {
        launchApp().use { scenario ->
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
        // Replaces the rule's server before launch with the same order but per_page 2. The first
        // page then holds two shops and has_next is true (3 > 0 + 2), so the third row appears
        // only after the list requests page 2.
        stub.serve(seedWith(seedWithFirst("shop")) { it.addProperty("per_page", 2) })
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                // The list asks for the next page as its end comes into view.
                waitUntil { shopsList(activity) != null }
                val recycler = shopsList(activity)!!.binding.recycler
                val names = (0 until recycler.childCount).map { viewTexts(recycler.getChildAt(it)).first { t -> t.isNotEmpty() } }
                assertEquals(listOf("Shibuya", "Ebisu", "Yokohama"), names)
            }
        }
    }
}
