/*
 * Shows an account registration form and picks its behaviour from a sealed screen state. Content
 * maps each RegisterUiState case to a single RegistrationForm call, setting three things: whether
 * the register button forwards presses, whether a progress indicator is drawn, and which error, if
 * any, appears in a dialog. The form seeds local editable fields from the state's Profile. When
 * the button is pressed, it builds a new Profile from the current field values and passes it to
 * the caller. A Failed state must carry an error or error data, and Content merges these into one
 * ErrorData before the dialog shows it.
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
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography
import com.meltenex.app.R
import app.shopify.webview.OkButtonHolder
import app.stamps.RequiredFieldCheck
import java.util.Date
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.GenderSelector
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import sc.stamp.briralix.template.ui.component.RegistrationProfileTextField
import sc.stamp.briralix.template.ui.component.dateField
import serialization.ProfileSerializer
import util.getErrorMessage

object RegistrationScreenUi {

    /**
     * Every state carries the optional user and the profile being edited, so any state can redraw
     * the form with the same values.
     */
    sealed class RegisterUiState {
        abstract val user: User?
        abstract val profile: Profile

        /**
         * All fields are nullable, so a profile can describe a partly filled form.
         */
        data class Profile(
            val email: String?,
            val firstName: String?,
            val lastName: String?,
            val birthday: Date?,
            val gender: Gender?,
        ) {
            /** Last and first name together, or null while either is empty. */
            val name: String?
                get() = if (lastName.isNullOrEmpty() || firstName.isNullOrEmpty()) null else "$lastName $firstName"

            /**
             * These members are shared by all profiles; nameValidator is built with the
             * name-required message resource.
             */
            companion object {
                /**
                 * Exposes SERIALIZER to Java callers as a static field instead of through a
                 * getter.
                 */
                @JvmField
                val SERIALIZER = ProfileSerializer()
                val nameValidator = RequiredFieldCheck<String>(R.string.message_name_is_required)
            }
        }

        class Saving(
            override val user: User?,
            override val profile: Profile,
        ) : RegisterUiState()

        class Failed(
            override val user: User?,
            override val profile: Profile,
            val error: Throwable? = null,
            val errorData: ErrorData? = null,
        ) : RegisterUiState() {
            init {
                // require throws IllegalArgumentException when both values are null, so a Failed
                // state always has something to report.
                require(errorData != null || error != null) {
                    "errorData and throwable are null"
                }
            }
        }

        class Editing(
            override val user: User?,
            override val profile: Profile,
        ) : RegisterUiState()

        class Completed(
            override val user: User?,
            override val profile: Profile,
        ) : RegisterUiState()
    }

    @Composable
    fun ErrorDialog(
        title: String?,
        message: String,
        onDismiss: () -> Unit,
    ) {
        // Passing null as the title slot makes the dialog leave out the title area instead of
        // showing empty text.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss, content = OkButtonHolder.okButtonContent)
            },
            title = if (title != null) {{ Text(title) }} else null,
            text = { Text(message) },
        )
    }

    @Composable
    fun Content(
        uiState: RegisterUiState,
        onClickRegistrationButton: (RegisterUiState.Profile) -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Only Editing and Failed forward button presses; Saving and Completed pass a no-op, so
        // extra presses do nothing. Only Completed turns on the progress indicator. Only Failed
        // passes error data and the caller's dismiss callback, so no other state can show the
        // dialog.
        when (uiState) {
            is RegisterUiState.Editing -> {
                RegistrationForm(
                    profile = uiState.profile,
                    onClickRegistrationButton = { onClickRegistrationButton(it) },
                    isLoading = false,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is RegisterUiState.Failed -> {
                // For example, a Failed state built only with an error that is not a
                // BriralixApiException ends up with an ErrorData whose detail is that error's
                // localized message and whose other fields are null.
                val context = LocalContext.current
                // Prefer the state's error data, then the API exception's, else build one from the throwable
                val errorData = uiState.errorData
                    ?: (uiState.error as? BriralixApiException)?.errorData
                    ?: ErrorData(
                        null,
                        uiState.error?.let { context.getErrorMessage(it) },
                        null,
                        null,
                    )
                RegistrationForm(
                    profile = uiState.profile,
                    onClickRegistrationButton = { onClickRegistrationButton(it) },
                    isLoading = false,
                    errorData = errorData,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }
            is RegisterUiState.Completed -> {
                RegistrationForm(
                    profile = uiState.profile,
                    onClickRegistrationButton = {},
                    isLoading = true,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is RegisterUiState.Saving -> {
                RegistrationForm(
                    profile = uiState.profile,
                    onClickRegistrationButton = {},
                    isLoading = false,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
        }
    }

    @Composable
    fun RegistrationForm(
        profile: RegisterUiState.Profile,
        onClickRegistrationButton: (RegisterUiState.Profile) -> Unit,
        isLoading: Boolean,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // These are keyless remembers, so typed edits survive recomposition while the form stays
        // in one state. Each branch of Content's when is a separate call site, so switching state
        // starts a fresh form seeded from the new state's profile.
        var gender by remember { mutableStateOf(profile.gender) }
        var birthday by remember { mutableStateOf(profile.birthday) }
        var lastName by remember { mutableStateOf(profile.lastName) }
        var firstName by remember { mutableStateOf(profile.firstName) }
        var email by remember { mutableStateOf(profile.email) }
        // The Box lets the progress indicator and the error dialog draw over the scrolling form.
        Box(modifier = modifier) {
            // verticalScroll keeps every field reachable on short screens or when the keyboard is
            // open.
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                modifier = modifier
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.title_create_account),
                    style = LocalDeprecatedBriralixTypography.current.heroB,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.label_profile_register_description),
                    style = LocalBriralixTypography.current.secondary,
                    modifier = Modifier.fillMaxWidth()
                )
                // The selector only reports a choice; storing it in local state is what makes the
                // new gender show.
                GenderSelector(
                    gender = gender,
                    onSelectGender = { gender = it }
                )
                // Each name field gets weight 1f, so the last and first name fields split the
                // row's width evenly after the 20dp gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    RegistrationProfileTextField(
                        value = lastName,
                        onValueChanged = { lastName = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        placeholder = stringResource(R.string.label_last_name),
                    )
                    RegistrationProfileTextField(
                        value = firstName,
                        onValueChanged = { firstName = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        placeholder = stringResource(R.string.label_first_name),
                    )
                }
                // The birthday starts as the profile's date, or null if none was given, and is
                // replaced whenever the date field reports a change.
                dateField(
                    date = birthday,
                    onValueChanged = { birthday = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.label_birthday),
                )
                RegistrationProfileTextField(
                    value = email,
                    onValueChanged = { email = it },
                    keyboardType = KeyboardType.Email,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.label_email),
                )
                // The Profile is built from the field values at the moment of the press, and no
                // check runs here, so empty or null fields reach the callback unchanged.
                FilledButton(
                    text = stringResource(R.string.button_registration),
                    onClick = {
                        onClickRegistrationButton(
                            RegisterUiState.Profile(
                                email = email,
                                firstName = firstName,
                                lastName = lastName,
                                birthday = birthday,
                                gender = gender,
                            )
                        )
                    },
                    alignment = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = LocalBriralixTypography.current.primaryBold,
                )
            }
            // The indicator is drawn after the column, so it appears on top of the form.
            if (isLoading) {
                ProgressIndicator()
            }
            // The dialog stays up for as long as errorData is non-null. Dismissing only calls
            // onDismissErrorDialog, so the caller must move to another state to remove it. A null
            // detail becomes an empty message.
            if (errorData != null) {
                ErrorDialog(
                    title = errorData.title,
                    message = errorData.detail ?: "",
                    onDismiss = onDismissErrorDialog,
                )
            }
        }
    }
}
