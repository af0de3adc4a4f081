/*
 * Tests the forgot-password path of AuthActivity in LOGIN mode. The first test taps the reset link
 * and catches the ResetPasswordFragment once it becomes the nav host's primary fragment. It then
 * types the demo email into the first editable node, sends it, and reads the fragment's view model
 * to see how the submit ended. The second test shows that going back from the reset screen returns
 * to the log-in form instead of closing the activity.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.shopify.webview.AuthMode
import com.meltenex.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServer
import testing.click
import testing.onAuthActivity
import testing.screenNodes
import testing.screenTexts
import testing.waitUntil

/** From the log-in screen's forgot-password link, the reset-password screen sends the reset mail for the demo account. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun forgotPasswordSendsTheResetMail() {
        onAuthActivity(AuthMode.LOGIN) { activity ->
            waitUntil { activity.getString(R.string.button_reset_password) in screenTexts(activity) }
            click(activity, activity.getString(R.string.button_reset_password))
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            lateinit var screen: ResetPasswordFragment
            // The also block stores the fragment as soon as it is primary. The lateinit stays
            // unset until then, and the view-model checks below depend on it.
            waitUntil { (navHost.childFragmentManager.primaryNavigationFragment as? ResetPasswordFragment)?.also { screen = it } != null }
            waitUntil { activity.getString(R.string.message_reset_password) in screenTexts(activity) }
            val email = screenNodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            email.config[SemanticsActions.SetText].action!!(AnnotatedString("demo@stand-in.example"))
            shadowOf(Looper.getMainLooper()).idle()
            click(activity, activity.getString(R.string.button_send))
            // The wait ends when submitting ends, not on success, so a failure state also ends the
            // wait and is then caught by the assertion below.
            waitUntil { screen.viewModel.uiState.value !is ResetPasswordScreen.ResetPasswordState.SubmittingState }
            assertTrue(screen.viewModel.uiState.value is ResetPasswordScreen.ResetPasswordState.SuccessState)
        }
    }

    @Test
    fun backFromResetPasswordShowsTheLogInFormAgain() {
        onAuthActivity(AuthMode.LOGIN) { activity ->
            waitUntil { activity.getString(R.string.button_reset_password) in screenTexts(activity) }
            click(activity, activity.getString(R.string.button_reset_password))
            waitUntil { activity.getString(R.string.message_reset_password) in screenTexts(activity) }
            activity.onBackPressedDispatcher.onBackPressed()
            waitUntil { activity.getString(R.string.button_sign_in) in screenTexts(activity) }
            // The back press pops only the reset screen inside the nav graph; the activity must
            // stay open.
            assertFalse(activity.isFinishing)
        }
    }
}
