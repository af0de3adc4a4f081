/*
 * Checks the Other tab: which server items it lists, that the server's Account and Others items
 * give no rows of their own, that the physical card entry starts the code reader with the CODE 128
 * type, and that rows for items with their own screen navigate inside the Other tab's navigation
 * graph. Each test goes through onOtherTab and waits for a known text before it acts or asserts.
 */
package sc.stamp.briralix.template.ui.others

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.fragment.findNavController
import com.meltenex.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import testing.StandInServer
import testing.click
import testing.logInDemo
import testing.onOtherTab
import testing.screenTexts
import testing.waitUntil

/**
 * The bottom menu's "Other" tab shows OthersFragment, which lists the server's items beyond the first four.
 * Its physical card entry opens the code reader for the card's CODE 128.
 */
@RunWith(RobolectricTestRunner::class)
class OthersFragmentTest {
    @get:Rule
    val stub = StandInServer()
    /**
     * The application context, which is cast to Application to grant the camera permission through
     * Robolectric's shadow.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun otherTabListsTheItemsBeyondTheFirstFour() {
        onOtherTab { activity ->
            waitUntil { "Home 5" in screenTexts(activity) }
            val shown = screenTexts(activity)
            // The fifth and sixth items are listed and the fourth is not.
            assertTrue(shown.toString(), "Home 4" !in shown)
            assertTrue(shown.toString(), "Home 6" in shown)
            // While logged out, the list carries the app's login row.
            assertTrue(shown.toString(), activity.getString(R.string.title_login) in shown)
        }
    }

    @Test
    @Config(qualifiers = "h4000dp") // a screen tall enough for every row
    fun theServersAccountAndOtherItemsAreNoRows() {
        // Waiting for "Point history" means the list has loaded down to that row. After that, it
        // collects the rows titled Others or Account, or titled with the app's own account string.
        val rows = { activity: TemplateActivity ->
            waitUntil { "Point history" in screenTexts(activity) }
            screenTexts(activity).filter { it == "Others" || it == "Account" || it == activity.getString(R.string.title_account) }
        }
        // While logged out, none of those rows is shown.
        onOtherTab { activity -> assertEquals(emptyList<String>(), rows(activity)) }
        logInDemo()
        // After logInDemo, only the app's own account row appears.
        onOtherTab { activity -> assertEquals(listOf(activity.getString(R.string.title_account)), rows(activity)) }
    }

    @Test
    fun physicalCardEntryOpensTheCodeReader() {
        // The camera permission is granted on the shadowed application before the entry is
        // clicked.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        onOtherTab { activity ->
            val entry = activity.getString(R.string.title_physical_card_load)
            waitUntil { entry in screenTexts(activity) }
            click(activity, entry)
            // nextStartedActivity is the intent the click started, and the reader type travels in
            // it as a serializable extra under the key below.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CodeReaderActivity::class.java.name, started.component?.className)
            assertEquals(
                CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128,
                started.getSerializableExtra("sc.stamp.briralix.template.intent_code_reader_type")
            )
        }
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for the Messages row
    fun rowsWithATabOfTheirOwnOpenThatTabsScreen() {
        logInDemo()
        onOtherTab { activity ->
            waitUntil { "Messages" in screenTexts(activity) }
            // The nav controller is taken from the OthersFragment, found inside whichever
            // top-level fragment hosts it, so destinations can be checked directly.
            val nav = activity.supportFragmentManager.fragments.firstNotNullOf { host ->
                host.childFragmentManager.fragments.filterIsInstance<OthersFragment>().firstOrNull()
            }.findNavController()
            click(activity, "Messages")
            waitUntil { nav.currentDestination?.id == R.id.messages_screen }
            // Pops back to the Other list before the second row is tried.
            nav.popBackStack()
            waitUntil { "Home 5" in screenTexts(activity) }
            click(activity, "Home 5")
            waitUntil { nav.currentDestination?.id == R.id.home_5_screen }
        }
    }
}
