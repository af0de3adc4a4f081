package sc.stamp.briralix.template.ui.account

import app.briralix.core.Briralix
import com.meltenex.app.R
import org.junit.Assert.assertFalse
import androidx.navigation.fragment.findNavController
import app.shopify.webview.ActionAccountToDeleteAccount
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServer
import testing.allFragments
import testing.click
import testing.logInDemo
import testing.onOtherTabRow
import testing.screenTexts
import testing.waitUntil

/** The account graph's delete screen; a confirmed deletion deletes the demo account and logs out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun confirmedDeletionLogsOut() {
        logInDemo()
        onOtherTabRow(R.string.title_account) { activity ->
            waitUntil { "demo@stand-in.example" in screenTexts(activity) }
            val delete = activity.getString(R.string.button_delete_account)
            // The seed's STORES is on, so the account screen's own link opens the STORES exit page;
            // the in-app screen is opened through its action.
            val account = allFragments(activity.supportFragmentManager).filterIsInstance<AccountFragment>().single()
            account.findNavController().navigate(ActionAccountToDeleteAccount(activity.getString(R.string.title_delete_account)))
            val message = activity.getString(R.string.message_delete_account)
            waitUntil { message in screenTexts(activity) }
            click(activity, delete)
            waitUntil { activity.getString(R.string.message_confirm_delete_account) in screenTexts(activity) }
            click(activity, delete)
            val deleted = activity.getString(R.string.message_account_deleted)
            waitUntil { deleted in screenTexts(activity) }
            assertFalse(Briralix.getAuthRepository().isLoggedIn)
        }
    }
}
