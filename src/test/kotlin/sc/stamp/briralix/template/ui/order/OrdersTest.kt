package sc.stamp.briralix.template.ui.order

import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.click
import testing.drawWindow
import testing.launchApp
import testing.logInDemo
import testing.screenTexts
import testing.seedWithFirst
import testing.waitUntil

/**
 * The demo account's order tab (first in the items) lists its order; the order opens with its
 * items and total, and an item's "buy again" opens its link's page by kind (the demo link: an outside page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the list rows draw a vector icon, which needs real bitmaps
class OrdersTest {
    @get:Rule
    val stub = StandInServer(seedWithFirst("order_history"))

    @Before
    fun setUp() = logInDemo()

    private fun shown(activity: TemplateActivity, text: String): Boolean {
        drawWindow(activity)
        return screenTexts(activity).any { text in it }
    }

    private fun openOrderTab(test: (TemplateActivity) -> Unit) {
        launchApp().use { scenario -> scenario.onActivity(test) }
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
        val texts = screenTexts(activity)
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
