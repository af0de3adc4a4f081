package sc.stamp.briralix.template.ui.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import com.meltenex.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.seedWithFirst
import testing.waitUntil

/**
 * Home templates 2…10: each one, when its item comes first in the server's items (a copy of the
 * seed with that item moved to the front), is the first tab and shows the server's home items.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun find(fm: FragmentManager, type: Class<out Fragment>): Fragment? = fm.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) it else find(it.childFragmentManager, type)
    }

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    /** Text shown in views and Compose, and the address each image is loaded from. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ImageView -> listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString())
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun assertShowsHomeItems(
        type: String,
        fragment: Class<out Fragment>,
        shows: List<String> = listOf("Spring fair", "New shop in Ebisu"),
        itemLayouts: List<Int> = emptyList(),
    ) {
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
                    assertTrue("$type: $shown", shows.all { expected -> shown.any { expected in it } })
                    // The template's own header and item rows carry the server's items.
                    val layouts = (0 until recycler!!.adapter!!.itemCount).map { recycler!!.adapter!!.getItemViewType(it) }
                    assertTrue("$type: $layouts", layouts.containsAll(itemLayouts))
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
}
