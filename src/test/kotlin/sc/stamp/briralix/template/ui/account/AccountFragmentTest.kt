package sc.stamp.briralix.template.ui.account

import com.meltenex.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServer
import testing.logInDemo
import testing.onOtherTabRow
import testing.screenTexts
import testing.waitUntil

/** A logged-in user opens the account row of the "Other" tab, and the profile of the demo account shows. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun accountEntryShowsTheProfile() {
        logInDemo()
        onOtherTabRow(R.string.title_account) { activity ->
            waitUntil { "demo@stand-in.example" in screenTexts(activity) }
            val shown = screenTexts(activity)
            assertTrue(shown.toString(), shown.any { "Hanako" in it })
        }
    }
}
