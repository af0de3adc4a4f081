package sc.stamp.briralix.template.ui.messages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonArray
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.click
import testing.clickable
import testing.findFragment
import testing.logInDemo
import testing.onOtherTab
import testing.seedWith
import testing.viewTexts
import testing.waitUntil

/** The Other tab's Messages row opens MessagesFragment, which lists the server's messages for the logged-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a screen tall enough for the Messages row
class MessagesFragmentTest {
    @get:Rule
    val stub = StandInServer()

    /** Logs in, opens Messages from the Other tab and runs block with the screen once it has loaded. */
    private fun onMessages(block: (MessagesFragment) -> Unit) {
        logInDemo()
        onOtherTab { activity: TemplateActivity ->
            // The screen has loaded once its loading flag has been on and gone off again.
            val loading = mutableListOf<Boolean>()
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (f is MessagesFragment) f.viewModel.loading.observeForever { loading += it }
                }
            }, true)
            waitUntil { clickable(activity, "Messages") != null }
            click(activity, "Messages")
            waitUntil { loading.indexOf(true).let { it >= 0 && false in loading.drop(it) } }
            val fragment = findFragment<MessagesFragment>(activity.supportFragmentManager)!!
            block(fragment)
        }
    }

    @Test
    fun listsTheServersMessages() = onMessages { fragment ->
        val titles = listOf("Double points", "Ebisu opens", "Welcome") // the seed's, newest first
        waitUntil { titles.last() in viewTexts(fragment.binding.recyclerView) }
        assertEquals(View.GONE, fragment.binding.backgroundView.visibility)
        assertEquals(titles, viewTexts(fragment.binding.recyclerView).filter { it in titles })
    }

    @Test
    fun noMessagesShowsTheEmptyMessage() {
        stub.serve(seedWith { it.add("messages", JsonArray()) })
        onMessages { fragment ->
            assertEquals(View.VISIBLE, fragment.binding.backgroundView.visibility)
            assertTrue(fragment.getString(R.string.message_no_messages) in viewTexts(fragment.binding.backgroundView))
        }
    }
}
