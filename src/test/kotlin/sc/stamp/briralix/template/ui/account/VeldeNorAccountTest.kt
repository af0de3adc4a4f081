/*
 * Tests the STORES account screens of AuthActivity against a seed with no shopify block and an
 * extra user who has no birthday or gender. authActivity first runs TemplateActivity until the app
 * meta repository reports isVeldeNorEnabled, because AuthActivity's mode screens follow those
 * stored settings. Only then does it open the mode under test. The tests cover a log-in, a wrong
 * password followed by a retry, the profile step for a user missing birthday, and a sign-up
 * checked by a direct repository log-in.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.google.gson.JsonParser
import com.meltenex.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.TemplateActivity
import testing.StandInServer
import testing.assertLogsInAndStartsTheShell
import testing.chooseGenderAndBirthday
import testing.click
import testing.logInWithForm
import testing.onAuthActivity
import testing.screenNodes
import testing.screenTexts
import testing.seedWith
import testing.startedActivity
import testing.waitUntil

/**
 * With STORES on and Shopify off (a copy of the seed without `shopify`), AuthActivity's log-in and
 * sign-up modes show the STORES screens; a user without birthday or gender completes the profile first.
 */
@RunWith(RobolectricTestRunner::class)
class VeldeNorAccountTest {
    /** The seed without Shopify, with one more user who has neither birthday nor gender. */
    @get:Rule
    val stub = StandInServer(seedWith { seed ->
        seed["app_meta"].asJsonObject.remove("shopify")
        // The added user has only an email and a password, so logging in as this user leads to the
        // profile step.
        seed["users"].asJsonArray.add(JsonParser.parseString("""{"email": "no-profile@stand-in.example", "password": "member-pass"}"""))
    })

    /** AuthActivity in the given mode, once the shell has stored the app's settings (STORES on, Shopify off). */
    private fun authActivity(mode: AuthMode, test: (AuthActivity) -> Unit) {
        ActivityScenario.launch(TemplateActivity::class.java).use {
            // The shell is kept running until its settings are stored; closing it afterwards
            // leaves no shell open during the auth test.
            waitUntil { Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled }
        }
        onAuthActivity(mode, test)
    }

    @Test
    fun storesUserLogsInAndStartsTheShell() = authActivity(AuthMode.LOGIN) { activity ->
        assertLogsInAndStartsTheShell(activity, "demo@stand-in.example", "demo-pass")
    }

    @Test
    fun wrongPasswordShowsTheServerErrorAndTheUserTriesAgain() = authActivity(AuthMode.LOGIN) { activity ->
        logInWithForm(activity, "demo@stand-in.example", "wrong-pass")
        waitUntil { "The email address or the password is wrong." in screenTexts(activity) }
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
        // Dismisses the error dialog through its OK button. Idling lets the dismissal run before
        // isShowing is checked, and the second log-in shows the form still works.
        click(activity, activity.getString(android.R.string.ok))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        logInWithForm(activity, "demo@stand-in.example", "demo-pass")
        waitUntil { Briralix.getAuthRepository().isLoggedIn }
    }

    @Test
    fun userWithoutBirthdayCompletesTheProfileFirst() {
        lateinit var register: Intent
        authActivity(AuthMode.LOGIN) { activity ->
            logInWithForm(activity, "no-profile@stand-in.example", "member-pass")
            // The intent is kept outside the block so it can be launched for a result after the
            // auth scenario has closed.
            register = startedActivity(activity)
        }
        assertEquals(ProfileRegisterActivity::class.java.name, register.component?.className)
        ActivityScenario.launchActivityForResult<ProfileRegisterActivity>(register).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { activity.getString(R.string.button_send) in screenTexts(activity) }
                chooseGenderAndBirthday(activity)
                click(activity, activity.getString(R.string.button_send))
                waitUntil { activity.isFinishing }
            }
            // scenario.result can be read only because the activity was launched for a result and
            // has finished.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser() }.getOrThrow().attributes
        assertNotNull(user.birthday)
        // The expected gender is the enum's first value, the choice that chooseGenderAndBirthday
        // must have made.
        assertEquals(Gender.values().first(), user.gender)
    }

    @Test
    fun createdAccountCanLogIn() {
        authActivity(AuthMode.CREATE) { activity ->
            waitUntil { screenNodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 3 }
            chooseGenderAndBirthday(activity)
            // The editable fields in form order: last name, first name, email, password, promotion code.
            val fields = screenNodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            // Indices 2 and 3 are the email and password in the five-field order listed above;
            // both name fields are left empty.
            fields[2].config[SemanticsActions.SetText].action!!(AnnotatedString("new-stores@stand-in.example"))
            fields[3].config[SemanticsActions.SetText].action!!(AnnotatedString("stores-pass-1"))
            shadowOf(Looper.getMainLooper()).idle()
            click(activity, activity.getString(R.string.button_create_account))
            waitUntil { Briralix.getAuthRepository().isLoggedIn }
            assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
        }
        // Logs in again directly through the STORES user repository with the new credentials. This
        // shows the account exists on the server and was not only signed in locally.
        val login = runBlocking {
            Briralix.getRepositoryProvider().createVeldeNorUserRepository()
                .login(LoginUserParameters.Data.Email("new-stores@stand-in.example", "stores-pass-1"), "")
        }
        assertTrue(login.isSuccess)
    }
}
