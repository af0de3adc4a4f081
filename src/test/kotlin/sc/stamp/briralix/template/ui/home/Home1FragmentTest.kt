package sc.stamp.briralix.template.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.HomeCardBinding
import com.google.gson.JsonParser
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity
import sc.stamp.briralix.template.ui.shops.ShopPagerFragment
import testing.StandInServer
import testing.allFragments
import testing.findFragment
import testing.launchApp
import testing.seedWith
import testing.viewTexts
import testing.waitUntil

/** The app's first tab (home_1 in the seed's items) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class Home1FragmentTest {
    /**
     * Tests use the default seed unless they call serve with their own before launching, as
     * topBannersMoveOnByThemselves does.
     */
    @get:Rule
    val stub = StandInServer()

    /** Launches the app and runs block on the first tab's home list once it has rows. */
    private fun onHome(block: (TemplateActivity, RecyclerView) -> Unit) {
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { (findFragment<Home1Fragment>(activity.supportFragmentManager)?.binding?.mList?.adapter?.itemCount ?: 0) > 0 }
                block(activity, findFragment<Home1Fragment>(activity.supportFragmentManager)!!.binding.mList)
            }
        }
    }

    /** The home row of the given layout, scrolled into view. */
    private fun row(list: RecyclerView, layout: Int): View {
        // The adapter's view types are compared with layout ids here. first throws
        // NoSuchElementException if no row has the layout, which fails the test.
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == layout }
        list.scrollToPosition(position)
        // scrollToPosition only asks for a layout pass, and idling the main looper runs it so the
        // holder lookup below finds a view.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the view itself if it has a listener, otherwise the first match among its children
     * in order, or null for a leaf without one.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    @Test
    fun firstTabShowsTheHomeItemsFromTheServer() {
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                var home: Home1Fragment? = null
                waitUntil {
                    home = findFragment<Home1Fragment>(activity.supportFragmentManager)
                    (home?.binding?.mList?.adapter?.itemCount ?: 0) > 0
                }
                // The top banners and the shop banner come first; the list is scrolled through to
                // read every row.
                val list = home!!.binding.mList
                // Each position is scrolled into view before reading, because RecyclerView only
                // binds rows near the viewport. A text seen at several positions shows up more
                // than once in shown, which containsAll accepts.
                val shown = (0 until list.adapter!!.itemCount).flatMap {
                    list.scrollToPosition(it)
                    shadowOf(Looper.getMainLooper()).idle()
                    viewTexts(list)
                }
                assertTrue(shown.toString(), shown.containsAll(listOf("Spring fair", "New shop in Ebisu")))
            }
        }
    }

    @Test
    fun shopBannerOpensTheShopList() = onHome { activity, list ->
        clickable(row(list, R.layout.home_common_shop_branch_banner_item))!!.performClick()
        waitUntil { allFragments(activity.supportFragmentManager).any { it is ShopPagerFragment } }
    }

    @Test
    fun topBannersMoveOnByThemselves() {
        stub.serve(seedWith { seed ->
            val meta = seed["home"].asJsonObject["meta"].asJsonObject
            // Copying the first top banner gives the pager a second page to turn to.
            meta["top_banners"].asJsonArray.add(meta["top_banners"].asJsonArray[0])
            meta.add("top_banner_attributes", JsonParser.parseString(
                """{"padding": {"top": 0, "right": 0, "bottom": 0, "left": 0}, "aspect_ratio": 0.5, "corner_radius": 0, "interval": 1}"""
            ))
        })
        // serve was called before onHome, so the app loads the changed seed.
        onHome { _, list ->
            val pager = row(list, R.layout.home_common_top_banners_item).findViewById<ViewPager>(R.id.top_banners_pager)!!
            // The interval is in seconds: one page turn, then the second banner stays a while.
            var turns = 0
            // The listener is added before the first turn is awaited, so the turn to page 1 is
            // counted.
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) { turns++ }
            })
            waitUntil { pager.currentItem == 1 }
            // Ten idles with 20 ms sleeps give about 200 ms more for extra turns. With an interval
            // of 1 s none is due yet, so turns must still be exactly 1.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(1, turns)
        }
    }

    @Test
    fun homeCardsShowTheirTitleAndDescriptionInTheirOwnViews() = onHome { _, list ->
        val card = row(list, R.layout.home_1_item).getTag(R.id.dataBinding) as HomeCardBinding
        assertEquals("Spring fair", card.titleView.text.toString())
        assertEquals("Double points all week", card.descriptionView.text.toString())
    }

    @Test
    fun loggedOutCardSlotPromptsToLogInAndOpensTheAuthHub() = onHome { activity, list ->
        clickable(row(list, R.layout.home_common_barcode_card_login_item))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is the intent the activity tried to start, and only its target class
        // is checked.
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
