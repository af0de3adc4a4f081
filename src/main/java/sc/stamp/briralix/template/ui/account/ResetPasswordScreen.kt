/*
 * Shows a password reset screen in Jetpack Compose: a single email form, plus dialogs or a
 * progress overlay depending on the request state. A caller passes one ResetPasswordState to
 * showState. showState maps that state onto the arguments of showResetForm, which draws the form
 * and calls showMessage for the success and error dialogs. The typed email lives only in
 * remembered Compose state inside showResetForm. It reaches the caller through
 * onClickSubmitButton, and the caller is expected to answer by supplying a new state.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import com.meltenex.app.R
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import util.getErrorMessage
import validation.EmailValidator

/**
 * Password reset form: an email field and a send button, with dialogs for the result.
 */
object ResetPasswordScreen {

    /**
     * The screen can be in one of 5 states, each showing the form with the given email:
     * - [InitialState]: None of the actions do anything.
     * - [ErrorState]: The request failed. Show an error dialog.
     * - [EditingState]: The user can edit the email and submit the form.
     * - [SubmittingState]: The request is running. Show a progress indicator.
     * - [SuccessState]: The request succeeded. Show a dialog with the received title and detail.
     */
    sealed class ResetPasswordState(val email: String) {
        /**
         * Each subclass keeps the email so the form can be redrawn with the same text whatever
         * state follows.
         */
        class InitialState(email: String) : ResetPasswordState(email)
        /**
         * The throwable may be null; showState then builds error data whose message part is null.
         */
        class ErrorState(email: String, val error: Throwable?) : ResetPasswordState(email)
        class EditingState(email: String) : ResetPasswordState(email)
        class SubmittingState(email: String) : ResetPasswordState(email)
        class SuccessState(email: String, val data: TitleAndDetail) : ResetPasswordState(email)
    }

    /**
     * The OK button and an outside tap or back press both call onDismiss, so one callback handles
     * every way of closing.
     */
    @Composable
    fun showMessage(
        title: String?,
        text: String,
        onDismiss: () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
            },
            title = if (title != null) {
                // A lambda is passed only when a title exists, so a null title leaves the dialog's
                // title slot out entirely rather than showing an empty line.
                @Composable { Text(title) }
            } else {
                null
            },
            text = { Text(text) }
        )
    }

    /**
     * Shows the reset form. [showSuccessDialog] puts a progress indicator over the form;
     * [successDetails] and [errorData] each show a dialog when not null.
     */
    @Composable
    fun showResetForm(
        defaultEmail: String,
        onClickSubmitButton: (String) -> Unit,
        showSuccessDialog: Boolean,
        successDetails: TitleAndDetail?,
        onDismissSuccessDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // remember has no key, so defaultEmail is read only when this call first enters
        // composition. Each branch of showState calls this from its own place, so a change to
        // another state type starts the field again from that state's email. A different email
        // arriving in the same state type does not replace the typed text.
        val emailState = remember { mutableStateOf(defaultEmail) }
        val email by emailState
        Box(modifier) {
            Column(Modifier.padding(20.dp)) {
                Text(
                    stringResource(R.string.message_reset_password),
                    style = LocalBriralixTypography.current.primary.copy(color = BriralixColorTheme.palette(1)),
                )
                Spacer(Modifier.height(20.dp))
                Text(
                    stringResource(R.string.label_email),
                    style = LocalBriralixTypography.current.secondary.copy(color = BriralixColorTheme.palette(1)),
                )
                Spacer(Modifier.height(5.dp))
                OutlinedTextField(
                    value = email,
                    onValueChange = { emailState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.label_email)) },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(),
                )
                Spacer(Modifier.height(20.dp))
                // Validation runs on every recomposition, which includes each edit of the field,
                // so the button's enabled flag follows the current text.
                val emailValidationResult = EmailValidator().validate(email)
                // The click sends the text as typed at that moment, which may differ from
                // defaultEmail.
                FilledButton(
                    text = stringResource(R.string.button_send),
                    onClick = { onClickSubmitButton(email) },
                    alignment = Modifier.fillMaxWidth().height(50.dp),
                    enabled = emailValidationResult.isValid,
                )
            }
            // Box stacks later children above earlier ones, so the indicator is drawn over the
            // form.
            if (showSuccessDialog) {
                ProgressIndicator()
            }
            // The success dialog closes only when the caller changes the state after
            // onDismissSuccessDialog.
            if (successDetails != null) {
                showMessage(successDetails.title, successDetails.detail, onDismissSuccessDialog)
            }
            if (errorData != null) {
                // A null detail becomes an empty string, so the dialog still opens but may show
                // only its title, or nothing but the OK button when the title is null too.
                showMessage(errorData.title, errorData.detail ?: "", onDismissErrorDialog)
            }
        }
    }

    /**
     * This is the entry point for callers: it turns the state into flags and callbacks, and only
     * EditingState passes the real submit callback through.
     */
    @Composable
    fun showState(
        uiState: ResetPasswordState,
        onClickSubmitButton: (email: String) -> Unit,
        onDismissSuccessDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The when covers every subclass of the sealed class, so adding a state fails compilation
        // here until it is handled.
        when (uiState) {
            is ResetPasswordState.InitialState -> {
                showResetForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    showSuccessDialog = false,
                    successDetails = null,
                    onDismissSuccessDialog = {},
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is ResetPasswordState.ErrorState -> {
                // The context is read here because getErrorMessage is called on a Context to build
                // the text.
                val context = LocalContext.current
                val error = uiState.error
                // Prefer the error data sent by the API, else build it from the throwable
                val errorData = (error as? BriralixApiException)?.errorData
                    ?: ErrorData(null, error?.let { context.getErrorMessage(it) }, null, null)
                // Only this branch passes a non-null errorData, so it is the only one whose error
                // dialog can appear and use onDismissErrorDialog.
                showResetForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    showSuccessDialog = false,
                    successDetails = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = errorData,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }
            is ResetPasswordState.EditingState -> {
                showResetForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = onClickSubmitButton,
                    showSuccessDialog = false,
                    successDetails = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is ResetPasswordState.SubmittingState -> {
                // The submit callback is empty while the request runs, so a second press sends
                // nothing.
                showResetForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    showSuccessDialog = true,
                    successDetails = null,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is ResetPasswordState.SuccessState -> {
                // The success data goes to the dialog, and the form keeps the submitted email
                // beneath it.
                showResetForm(
                    defaultEmail = uiState.email,
                    onClickSubmitButton = {},
                    showSuccessDialog = false,
                    successDetails = uiState.data,
                    onDismissSuccessDialog = onDismissSuccessDialog,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
        }
    }
}
