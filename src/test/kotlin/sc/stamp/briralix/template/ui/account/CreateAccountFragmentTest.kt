/*
 * Drives the sign-up form of AuthActivity in CREATE mode through Compose semantics: it waits for
 * the editable nodes, picks gender and birthday, fills email and password through each node's
 * SetText action, then taps the create button. It counts as passing when the auth repository
 * reports logged in and the next started activity is TemplateActivity.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.chooseGenderAndBirthday
import testing.click
import testing.onAuthActivity
import testing.screenNodes
import testing.startedActivity
import testing.waitUntil

/** AuthActivity in sign-up mode shows CreateAccountFragment; a new account is made through the form and the shell starts again. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun newAccountIsCreatedThroughTheFormAndStartsTheShell() {
        onAuthActivity(AuthMode.CREATE) { activity ->
            assertFalse(Briralix.getAuthRepository().isLoggedIn)
            // Waits for at least three SetText nodes; the destructuring below needs at least two
            // and would throw on a shorter list.
            waitUntil { screenNodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 3 }
            chooseGenderAndBirthday(activity)
            // The editable fields in form order: email, password, promotion code (labels sit above them).
            val (email, password) = screenNodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            email.config[SemanticsActions.SetText].action!!(AnnotatedString("new-member@stand-in.example"))
            password.config[SemanticsActions.SetText].action!!(AnnotatedString("new-pass-1234"))
            // Idling the main looper lets the typed text reach the form's state before the button
            // is tapped.
            shadowOf(Looper.getMainLooper()).idle()
            click(activity, activity.getString(R.string.button_create_account))
            waitUntil { Briralix.getAuthRepository().isLoggedIn }
            assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
        }
    }
}
