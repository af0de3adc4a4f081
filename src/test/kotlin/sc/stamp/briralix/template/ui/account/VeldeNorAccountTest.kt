package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.shopify.webview.AuthMode
import com.google.gson.JsonParser
import com.meltenex.app.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.TemplateActivity
import stubs.server.BackendServer
import testing.semanticsNodes
import testing.texts
import testing.waitUntil

/**
 * J45, J46, J41: with STORES on and Shopify off (a copy of the seed without `shopify`), AuthActivity's log-in and
 * sign-up modes show the STORES screens; a user without birthday or gender completes the profile first.
 */
@RunWith(RobolectricTestRunner::class)
class VeldeNorAccountTest {
    private val server = BackendServer(storesSeed())
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    /** The seed without Shopify, with one more user who has neither birthday nor gender. */
    private fun storesSeed(): String {
        val seed = JsonParser.parseString(File(BackendServer.SEED_FILE).readText()).asJsonObject
        seed["app_meta"].asJsonObject.remove("shopify")
        seed["users"].asJsonArray.add(JsonParser.parseString("""{"email": "no-profile@stand-in.example", "password": "member-pass"}"""))
        return File.createTempFile("seed-stores", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
    }

    /** The semantics nodes of the activity's window and of the dialogs showing over it. */
    private fun nodes(activity: Activity) = semanticsNodes(
        activity.window.decorView, *ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.toTypedArray()
    )

    private fun type(activity: Activity, label: Int, text: String) = nodes(activity).first {
        it.config.getOrNull(SemanticsActions.SetText) != null && activity.getString(label) in it.texts()
    }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    private fun click(activity: Activity, text: String) = nodes(activity).first {
        it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts()
    }.config[SemanticsActions.OnClick].action!!()

    /** Picks the first gender and the date picker's preset birthday. */
    private fun chooseGenderAndBirthday(activity: Activity) {
        click(activity, Gender.values().first().getLocalizedDisplayValue(activity))
        nodes(activity).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.EditableText) != null &&
                it.config.getOrNull(SemanticsActions.SetText) == null
        }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** AuthActivity in the given mode, once the shell has stored the app's settings (STORES on, Shopify off). */
    private fun authActivity(mode: AuthMode, test: (AuthActivity) -> Unit) {
        ActivityScenario.launch(TemplateActivity::class.java).use {
            waitUntil { Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled }
        }
        val intent = Intent(context, AuthActivity::class.java).putExtra("sc.stamp.briralix.template.intent_auth_method", mode)
        ActivityScenario.launch<AuthActivity>(intent).use { scenario -> scenario.onActivity(test) }
    }

    private fun logIn(activity: Activity, email: String, password: String) {
        waitUntil { nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 2 }
        type(activity, R.string.label_email, email)
        type(activity, R.string.label_password, password)
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, activity.getString(R.string.button_sign_in))
    }

    private fun startedActivity(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun storesUserLogsInAndStartsTheShell() = authActivity(AuthMode.LOGIN) { activity ->
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
        logIn(activity, "demo@stand-in.example", "demo-pass")
        waitUntil { Briralix.getAuthRepository().isLoggedIn }
        assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
    }

    @Test
    fun wrongPasswordShowsTheServerErrorAndTheUserTriesAgain() = authActivity(AuthMode.LOGIN) { activity ->
        logIn(activity, "demo@stand-in.example", "wrong-pass")
        waitUntil { nodes(activity).any { "The email address or the password is wrong." in it.texts() } }
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
        click(activity, activity.getString(android.R.string.ok))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        logIn(activity, "demo@stand-in.example", "demo-pass")
        waitUntil { Briralix.getAuthRepository().isLoggedIn }
    }

    @Test
    fun userWithoutBirthdayCompletesTheProfileFirst() {
        lateinit var register: Intent
        authActivity(AuthMode.LOGIN) { activity ->
            logIn(activity, "no-profile@stand-in.example", "member-pass")
            register = startedActivity(activity)
        }
        assertEquals(ProfileRegisterActivity::class.java.name, register.component?.className)
        ActivityScenario.launchActivityForResult<ProfileRegisterActivity>(register).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { nodes(activity).any { activity.getString(R.string.button_send) in it.texts() } }
                chooseGenderAndBirthday(activity)
                click(activity, activity.getString(R.string.button_send))
                waitUntil { activity.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        val user = runBlocking { Briralix.getRepositoryProvider().createUserRepository().getUser() }.getOrThrow().attributes
        assertNotNull(user.birthday)
        assertEquals(Gender.values().first(), user.gender)
    }

    @Test
    fun createdAccountCanLogIn() {
        authActivity(AuthMode.CREATE) { activity ->
            waitUntil { nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 3 }
            chooseGenderAndBirthday(activity)
            // The editable fields in form order: last name, first name, email, password, promotion code.
            val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            fields[2].config[SemanticsActions.SetText].action!!(AnnotatedString("new-stores@stand-in.example"))
            fields[3].config[SemanticsActions.SetText].action!!(AnnotatedString("stores-pass-1"))
            shadowOf(Looper.getMainLooper()).idle()
            click(activity, activity.getString(R.string.button_create_account))
            waitUntil { Briralix.getAuthRepository().isLoggedIn }
            assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
        }
        val login = runBlocking {
            Briralix.getRepositoryProvider().createVeldeNorUserRepository()
                .login(LoginUserParameters.Data.Email("new-stores@stand-in.example", "stores-pass-1"), "")
        }
        assertTrue(login.isSuccess)
    }
}
