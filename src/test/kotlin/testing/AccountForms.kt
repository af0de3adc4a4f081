package testing

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.briralix.core.Briralix
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.TemplateActivity

/** Logs in through the log-in form on screen: email, password, then the sign-in button. */
fun logInWithForm(activity: Activity, email: String, password: String) {
    waitUntil { screenNodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= 2 }
    type(activity, R.string.label_email, email)
    type(activity, R.string.label_password, password)
    shadowOf(Looper.getMainLooper()).idle()
    click(activity, activity.getString(R.string.button_sign_in))
}

/** Logs in through the log-in form on screen (logged out before) and checks that the shell starts again. */
fun assertLogsInAndStartsTheShell(activity: Activity, email: String, password: String) {
    assertFalse(Briralix.getAuthRepository().isLoggedIn)
    logInWithForm(activity, email, password)
    waitUntil { Briralix.getAuthRepository().isLoggedIn }
    assertEquals(TemplateActivity::class.java.name, startedActivity(activity).component?.className)
}

/** In the profile form on screen, picks the first gender and the date picker's preset birthday. */
fun chooseGenderAndBirthday(activity: Activity) {
    click(activity, Gender.values().first().getLocalizedDisplayValue(activity))
    // The birthday field is read-only: a tap opens the platform date picker.
    screenNodes(activity).first {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.EditableText) != null &&
            it.config.getOrNull(SemanticsActions.SetText) == null
    }.config[SemanticsActions.OnClick].action!!()
    shadowOf(Looper.getMainLooper()).idle()
    (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
