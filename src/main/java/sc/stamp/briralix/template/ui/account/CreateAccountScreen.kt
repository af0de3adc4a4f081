/*
 * Renders an account-creation form from a UiState and sends the entered values back through a
 * single submit callback. ScreenForState maps each UiState subclass onto Content, choosing which
 * overlays appear: Submitting adds a ProgressIndicator, Success adds the create-account dialog,
 * and Failure adds an error dialog built from ErrorData or a throwable. Content keeps its own
 * editable copy of every field, seeded from the state, and hands those copies to
 * onClickSubmitButton when the button is pressed. The caller owns every state transition; this
 * code only reads the state and fires callbacks, so submitted values reappear only if the caller
 * puts them into the next UiState.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography

import com.meltenex.app.R

import java.util.Date

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.component.BulletList
import sc.stamp.briralix.template.ui.component.BulletText
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.GenderSelector
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import sc.stamp.briralix.template.ui.component.RegistrationProfileTextField
import sc.stamp.briralix.template.ui.component.dateField
import util.getErrorMessage

/**
 * Holds no fields, so every composable here depends only on its arguments and on state remembered
 * in the composition.
 */
object CreateAccountScreen {

    /**
     * The seven form values are copied from the state unchanged in every branch; only
     * isSucceedDialogShown, isErrorDialogShown and errorData vary. Each branch calls Content from
     * its own position, so switching subclass, for example from Editing to Submitting, composes a
     * new Content whose remembered inputs are reseeded from the new state's values.
     */
    @Composable
    fun ScreenForState(
        uiState: UiState,
        onClickSubmitButton: ( // gender, lastName, firstName, birthday, email, password, promoCode
            gender: Gender?,
            lastName: String?,
            firstName: String?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Idle and Editing show the form alone, Submitting sets isSucceedDialogShown, Success sets
        // isErrorDialogShown, and Failure passes a non-null errorData while leaving both flags
        // false.
        when (uiState) {
            is UiState.Idle ->
                Content(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSucceedDialogShown = false,
                    isErrorDialogShown = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )


            is UiState.Submitting ->
                Content(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSucceedDialogShown = true,
                    isErrorDialogShown = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )


            is UiState.Success ->
                Content(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSucceedDialogShown = false,
                    isErrorDialogShown = true,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )


            is UiState.Editing ->
                Content(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSucceedDialogShown = false,
                    isErrorDialogShown = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )


            is UiState.Failure -> {
                // The context is needed only by the fallback below, which turns the throwable into
                // display text through getErrorMessage.
                val context = LocalContext.current
                // Picks the first source available: explicit errorData, then the response body of
                // an BriralixApiException, then an ErrorData built from the throwable's message
                // only. Failure's init guarantees errorData or throwable is non-null, so this
                // branch never reaches the last step with both null.
                val errorData = uiState.errorData ?: (uiState.throwable as? BriralixApiException)?.errorData
                ?: ErrorData(
                    null,
                    uiState.throwable?.let { context.getErrorMessage(it) },
                    null,
                    null,
                )
                // Both boolean flags stay false here; the error dialog appears solely because
                // errorData is non-null, so it stays up until the caller moves to another UiState
                // after onDismissErrorDialog.
                Content(
                    gender = uiState.gender,
                    lastName = uiState.lastName,
                    firstName = uiState.firstName,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSucceedDialogShown = false,
                    isErrorDialogShown = false,
                    errorData = errorData,
                    onClickSubmitButton = onClickSubmitButton,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            else -> Unit
        }

    }

    /**
     * Draws the scrollable form, then whichever overlays the flags and errorData request. The
     * seven value parameters act only as initial values: remember captures them once, so
     * recomposing this same call site with different values leaves the inputs as the user typed
     * them.
     */
    @Composable
    fun Content(
        gender: Gender?,
        lastName: String?,
        firstName: String?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?,
        isSucceedDialogShown: Boolean,
        isErrorDialogShown: Boolean,
        errorData: ErrorData?,
        onClickSubmitButton: ( // gender, lastName, firstName, birthday, email, password, promoCode
            gender: Gender?,
            lastName: String?,
            firstName: String?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // remember has no key, so this state is created on the first composition of this call site
        // and survives recompositions; the gender argument is not read again until the call site
        // is recreated. The six fields below follow the same rule.
        var selectedGender by remember { mutableStateOf(gender) }
        var inputLastName by remember { mutableStateOf(lastName) }
        var inputFirstName by remember { mutableStateOf(firstName) }
        var inputBirthday by remember { mutableStateOf(birthday) }
        var inputEmail by remember { mutableStateOf(email) }
        var inputPassword by remember { mutableStateOf(password) }
        var inputPromoCode by remember { mutableStateOf(promoCode) }

        // The scroll position is remembered per call site, like the inputs, so it resets whenever
        // ScreenForState switches branch.
        Box(
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {
            // The 20 dp spacing applies between every direct child, so the password and promo code
            // groups nest their own Column with a 5 dp gap to keep each hint close to its field.
            Column(
                verticalArrangement = Arrangement.spacedBy(space = 20.dp),
                modifier = Modifier.padding(all = 20.dp),
            ) {
                // title, description
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.title_create_account),
                    style = LocalDeprecatedBriralixTypography.current.heroB,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.label_profile_register_description),
                    style = LocalBriralixTypography.current.secondary,
                )

                // gender
                GenderSelector(
                    gender = selectedGender,
                    onSelectGender = { selectedGender = it },
                )

                // lastName, firstName
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 20.dp)
                ) {
                    // Equal weight 1f splits the row evenly between last name and first name, with
                    // 20 dp between them; the weight bounds fillMaxWidth to each half.
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        value = inputLastName,
                        onValueChanged = { inputLastName = it },
                        keyboardType = KeyboardType.Text,
                        label = stringResource(R.string.label_last_name),
                    )
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        value = inputFirstName,
                        onValueChanged = { inputFirstName = it },
                        keyboardType = KeyboardType.Text,
                        label = stringResource(R.string.label_first_name),
                    )
                }

                // birthday
                dateField(
                    modifier = Modifier.fillMaxWidth(),
                    date = inputBirthday,
                    onValueChanged = { inputBirthday = it },
                    label = stringResource(R.string.label_birthday),
                )

                // email
                RegistrationProfileTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = inputEmail,
                    onValueChanged = { inputEmail = it },
                    keyboardType = KeyboardType.Email,
                    label = stringResource(R.string.label_email),
                )

                // password
                Column(verticalArrangement = Arrangement.spacedBy(space = 5.dp)) {
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = inputPassword,
                        onValueChanged = { inputPassword = it },
                        keyboardType = KeyboardType.Password,
                        label = stringResource(R.string.label_password),
                    )
                    // Uses the same bullet and the same tertiary palette(5) style as the promo
                    // code hint, so both hint blocks look alike.
                    BulletText(
                        text = stringResource(R.string.edittext_helper_password_without_bullet),
                        bullet = "\u203b",
                        style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5)),
                    )
                }

                // promoCode
                Column(verticalArrangement = Arrangement.spacedBy(space = 5.dp)) {
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = inputPromoCode,
                        onValueChanged = { inputPromoCode = it },
                        keyboardType = KeyboardType.Text,
                        label = stringResource(R.string.label_promo_code),
                    )
                    // The resource text is split on newline characters so each line becomes its
                    // own bullet item; a text "A\nB" yields the list ["A", "B"], and a text with
                    // no newline yields a one-item list.
                    BulletList(
                        text = stringResource(R.string.edittext_helper_promo_code_input).split("\n"),
                        bullet = "\u203b",
                        style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5)),
                    )
                }

                // The click passes the local input states, not the original parameters, so the
                // callback gets what is currently shown, including any field still holding an
                // initial null.
                FilledButton(
                    alignment = Modifier
                        .fillMaxWidth()
                        .height(height = 50.dp),
                    text = stringResource(id = R.string.button_create_account),
                    shape = LocalDeprecatedBriralixTypography.current.shapeButton,
                    onClick = { onClickSubmitButton(selectedGender, inputLastName, inputFirstName, inputBirthday, inputEmail, inputPassword, inputPromoCode) },
                )
            }
        }

        // ScreenForState sets this flag only for Submitting, and the flag adds nothing but
        // ProgressIndicator on top of the form.
        if (isSucceedDialogShown) {
            ProgressIndicator()
        }

        // ScreenForState sets this flag only for Success; it shows the create-account dialog with
        // fixed resource text, and dismissing it calls onDismissSucceedDialog.
        if (isErrorDialogShown) {
            ShowDialog(
                title = stringResource(id = R.string.dialog_title_create_stores_ec_account),
                message = stringResource(id = R.string.dialog_message_create_stores_ec_account),
                onDismiss = onDismissSucceedDialog
            )
        }

        // A null detail becomes an empty message, and a null title is passed through so ShowDialog
        // leaves the title slot empty.
        errorData?.let { error ->
            ShowDialog(error.title, error.detail ?: "", onDismissErrorDialog)
        }
    }

    /**
     * Wraps AlertDialog with a single confirm button labelled with the platform's ok string. The
     * button and a dismiss request both call the same onDismiss, so the caller receives one kind
     * of event either way. A null title gives AlertDialog a null title slot rather than an empty
     * Text.
     */
    @Composable
    fun ShowDialog(title: String?, message: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = title?.let {
                {
                    Text(
                        text = it,
                    )
                }
            },
            text = {
                Text(
                    text = message,
                )
            },
        )
    }

    /**
     * Every subclass carries the same seven nullable form values so ScreenForState can reseed
     * Content from any state; the subclasses differ by type, and only Failure adds error details.
     * None is a data class, so equality between two states is by reference.
     */
    sealed class UiState {
        abstract val lastName: String?
        abstract val firstName: String?
        abstract val email: String?
        abstract val password: String?
        abstract val promoCode: String?
        abstract val birthday: Date?
        abstract val gender: Gender?

        class Idle(
            override val lastName: String?,
            override val firstName: String?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : UiState()

        class Editing(
            override val lastName: String?,
            override val firstName: String?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : UiState()

        class Submitting(
            override val lastName: String?,
            override val firstName: String?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : UiState()

        class Success(
            override val lastName: String?,
            override val firstName: String?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : UiState()

        /**
         * The constructor lists gender first, then names, birthday, email, password and promoCode,
         * which is a different order from the other subclasses; positional calls must follow this
         * order.
         */
        class Failure(
            override val gender: Gender?,
            override val lastName: String?,
            override val firstName: String?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            val errorData: ErrorData? = null,
            val throwable: Throwable? = null,
        ) : UiState() {
            init {
                // Throws IllegalArgumentException at construction when both are null, which is
                // what guarantees ScreenForState's Failure branch always has an error source to
                // show.
                require((errorData != null || throwable != null)) { "errorData and throwable are null" }
            }
        }
    }
}
