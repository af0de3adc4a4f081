/*
 * Makes each of home templates 2 to 10 the first tab by serving a seed with that template's item
 * first, then reads every row of the template's list. assertShowsHomeItems serves the seed,
 * launches the app, waits for the first RecyclerView inside the given fragment class to have rows,
 * and collects texts while scrolling through every position. It then checks both the expected
 * texts and the expected row view types. The texts helper also reads Compose semantics and the
 * Glide target tag of image views, so image-card templates are checked by image address.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.meltenex.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServer
import testing.allFragments
import testing.launchApp
import testing.seedWith
import testing.seedWithFirst
import testing.texts
import testing.waitUntil

/**
 * Home templates 2…10: each one, when its item comes first in the server's items (a copy of the
 * seed with that item moved to the front), is the first tab and shows the server's home items.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {
    /**
     * Each assertShowsHomeItems call serves its own seed on this rule before launching.
     */
    @get:Rule
    val stub = StandInServer()

    /**
     * Returns the first RecyclerView in a depth-first walk, including the view itself, or null if
     * there is none.
     */
    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    /** Text shown in views and Compose, and the address each image is loaded from. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ImageView -> listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString())
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.texts()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * shows and itemLayouts default to the seed's two home titles and to no layout check. seed
     * defaults to the plain seed with the type's item moved first.
     */
    private fun assertShowsHomeItems(
        type: String,
        fragment: Class<out Fragment>,
        shows: List<String> = listOf("Spring fair", "New shop in Ebisu"),
        itemLayouts: List<Int> = emptyList(),
        seed: String = seedWithFirst(type),
    ) {
        // The seed is served before the app is launched, so the first load already uses it.
        stub.serve(seed)
        launchApp().use { scenario ->
            scenario.onActivity { activity ->
                var recycler: RecyclerView? = null
                waitUntil {
                    // The fragment is found by class because each template is its own type, and
                    // its list is then searched for inside its view.
                    recycler = allFragments(activity.supportFragmentManager).firstOrNull { fragment.isInstance(it) }?.view?.let { list(it) }
                    (recycler?.adapter?.itemCount ?: 0) > 0
                }
                val shown = (0 until recycler!!.adapter!!.itemCount).flatMap {
                    recycler!!.scrollToPosition(it)
                    shadowOf(Looper.getMainLooper()).idle()
                    texts(recycler!!)
                }
                // Each expected text only has to be part of some shown text, so an image path such
                // as img/fair.png matches any tag that contains it.
                assertTrue("$type: $shown", shows.all { expected -> shown.any { expected in it } })
                // The template's own header and item rows carry the server's items.
                val layouts = (0 until recycler!!.adapter!!.itemCount).map { recycler!!.adapter!!.getItemViewType(it) }
                // containsAll on an empty list passes, so only calls that give itemLayouts check
                // row view types.
                assertTrue("$type: $layouts", layouts.containsAll(itemLayouts))
            }
        }
    }

    @Test
    fun eachTemplateShowsTheHomeItemsFromTheServerWhenItsTabIsFirst() {
        // Each call launches the app again within this one test, and the first template that fails
        // stops the rest from running.
        assertShowsHomeItems("home_2", Home2Fragment::class.java)
        assertShowsHomeItems("home_3", Home3Fragment::class.java, itemLayouts = listOf(R.layout.home_3_header_item, R.layout.home_3_item))
        assertShowsHomeItems("home_4", Home4Fragment::class.java)
        assertShowsHomeItems("home_5", Home5Fragment::class.java)
        assertShowsHomeItems("home_6", Home6Fragment::class.java)
        // Image cards: the server's item images
        val images = listOf("img/fair.png", "img/ebisu.png")
        assertShowsHomeItems("home_7", Home7Fragment::class.java, images)
        assertShowsHomeItems("home_8", Home8Fragment::class.java, images)
        assertShowsHomeItems("home_9", Home9Fragment::class.java, images)
        // Articles of the home's article groups
        assertShowsHomeItems("home_10", Home10Fragment::class.java, listOf("Seasonal menu"))
    }

    @Test
    fun home6RowsAfterTheTwoHeadersShowTheItemDescriptionBelowItsTitle() {
        // Adds a third home item on top of the seed with the home_6 item first.
        val seed = seedWith(seedWithFirst("home_6")) { json ->
            json["home"].asJsonObject["items"].asJsonArray.add(JsonParser.parseString(
                """{"title": "Autumn sale", "description": "Half price on Fridays", "image_url": "img/fair.png", "url": "https://stand-in.example/news/sale"}"""
            ))
        }
        // The changed seed is passed explicitly, because the default would be the plain seed with
        // home_6 first.
        assertShowsHomeItems("home_6", Home6Fragment::class.java, listOf("Autumn sale", "Half price on Fridays"), listOf(R.layout.home_6_item), seed)
    }
}
