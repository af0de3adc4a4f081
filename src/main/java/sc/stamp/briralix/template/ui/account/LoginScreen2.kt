/*
 * Draws a Compose login screen with email, password and optional promotion code fields, driven by
 * a sealed UiState. LoginContent maps each state to one LoginForm call, choosing whether to show a
 * progress indicator, a success dialog, or an error dialog built from the state's throwable.
 * LoginForm keeps the typed values in its own remembered state, enables sign-in only when both the
 * email and password validators pass, and hands the current values back through onRequestLogin.
 * Nothing here changes UiState: moving between states, including after the dismiss callbacks fire,
 * is left to the caller.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography
import com.meltenex.app.R

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.ui.component.BulletText
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator

import util.getErrorMessage

import validation.EmailValidator
import app.stamps.RequiredFieldCheck

/**
 * Holder for the screen's composables; its two validators are created once and shared by every
 * composition of the form.
 */
object LoginScreen2 {
    private val emailValidator = EmailValidator()
    /**
     * Only the isValid result of each validator is read in this file, so the message resource
     * given to the required-field check never reaches the screen from here.
     */
    private val passwordValidator = RequiredFieldCheck<String>(R.string.message_password_is_required)

    /**
     * Every state carries all three field values so the form can be drawn with the same text in
     * any state; Succeed and Completed also hold a User, and Error holds the failure that
     * LoginContent turns into dialog content.
     */
    sealed class UiState {
        abstract val email: String
        abstract val password: String
        abstract val promotionCode: String

        data class Loaded(
            override val email: String,
            override val password: String,
            override val promotionCode: String
        ) : UiState()

        // Drawn as the form plus a progress indicator.
        data class Loading(
            override val email: String,
            override val password: String,
            override val promotionCode: String
        ) : UiState()

        data class Succeed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User
        ) : UiState()

        data class Error(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val throwable: Throwable
        ) : UiState()

        // Drawn exactly like Loaded, with no indicator or dialog.
        data class Completed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User
        ) : UiState()
    }

    /**
     * Single-line outlined field whose keyboard and masking come from the two flags. isEmail takes
     * precedence for the keyboard type, while masking depends only on isPassword: with both true
     * the keyboard is the email one but the text is still masked.
     */
    @Composable
    fun InputField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        isEmail: Boolean,
        isPassword: Boolean,
        modifier: Modifier = Modifier
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = {
                Text(
                    text = label,
                    style = LocalBriralixTypography.current.secondary.copy(color = BriralixColorTheme.palette(5))
                )
            },
            visualTransformation = if (isPassword)
                PasswordVisualTransformation()
            else
                VisualTransformation.None,
            keyboardOptions = if (isEmail)
                KeyboardOptions(keyboardType = KeyboardType.Email)
            else if (isPassword)
                KeyboardOptions(keyboardType = KeyboardType.Password)
            else
                KeyboardOptions.Default,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors()
        )
    }

    /**
     * Draws the form and then whichever overlays the flags ask for: isLoading adds the progress
     * indicator, isLoginSucceed the success dialog and a non-null errorData the error dialog.
     * These are independent checks, so a caller that sets several gets several overlays at once.
     */
    @Composable
    fun LoginForm(
        email: String,
        password: String,
        promotionCode: String,
        onRequestLogin: (email: String, password: String, promotionCode: String) -> Unit,
        onRequestResetPassword: () -> Unit,
        isLoading: Boolean,
        isLoginSucceed: Boolean,
        onDismissSucceedDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // One 20 dp value serves both as the column's inner padding and as the gap between most
        // rows.
        val padding = 20f.dp

        // The form edits its own copies of the values handed in
        var emailInput by remember { mutableStateOf(email) }
        // remember has no key, so these values are taken from the parameters only on first
        // composition; a later state carrying a different email, password or code does not
        // overwrite what the user has typed.
        var passwordInput by remember { mutableStateOf(password) }
        var promotionCodeInput by remember { mutableStateOf(promotionCode) }

        val hasSucceedDialog = isLoginSucceed

        // Recomputed on every recomposition, so after each keystroke. Both validators always run
        // because the list is built before all is checked; the promotion code is not validated, so
        // leaving it empty still allows sign-in.
        val isInputValid = listOf(
            emailValidator.validate(emailInput),
            passwordValidator.validate(passwordInput)
        ).all { it.isValid }

        // Vertical scrolling lets the column grow taller than the space the caller gives it.
        Box(modifier = modifier.verticalScroll(rememberScrollState())) {
            Column(
                modifier = Modifier.padding(padding)
            ) {
                Text(
                    text = stringResource(R.string.title_login),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalBriralixTypography.current.primary
                )

                Spacer(modifier = Modifier.height(padding))

                InputField(
                    value = emailInput,
                    onValueChange = { emailInput = it },
                    label = stringResource(R.string.label_email),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(padding))

                InputField(
                    value = passwordInput,
                    onValueChange = { passwordInput = it },
                    label = stringResource(R.string.label_password),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(padding))

                InputField(
                    value = promotionCodeInput,
                    onValueChange = { promotionCodeInput = it },
                    label = stringResource(R.string.label_promo_code_option),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )

                // A smaller 5 dp gap keeps the helper notes close to the promotion code field. The
                // helper resource is split on newlines: text "A\nB" gives two bulleted lines, text
                // with no newline gives one, and a trailing newline gives an extra empty bulleted
                // line.
                Spacer(modifier = Modifier.height(5.dp))

                // One marked note per line of the helper text
                stringResource(R.string.edittext_helper_promo_code_input).split("\n").forEach { line ->
                    BulletText(
                        text = line,
                        bullet = "\u203b",
                        style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5))
                    )
                }

                Spacer(modifier = Modifier.height(padding))

                // Plain clickable text; the reset request carries no field values, so the typed
                // email is not passed along.
                Text(
                    text = stringResource(R.string.button_reset_password),
                    modifier = Modifier.clickable { onRequestResetPassword() },
                    textDecoration = TextDecoration.Underline,
                    style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5))
                )

                Spacer(modifier = Modifier.height(padding))

                // The click sends the locally edited values, not the parameters this form was
                // called with; the button stays disabled until isInputValid is true.
                FilledButton(
                    text = stringResource(R.string.button_sign_in),
                    onClick = { onRequestLogin(emailInput, passwordInput, promotionCodeInput) },
                    alignment = Modifier
                        .fillMaxWidth()
                        .height(50f.dp),
                    shape = LocalDeprecatedBriralixTypography.current.shapeButton,
                    enabled = isInputValid
                )
            }
        }

        // Only adds the indicator; the fields keep accepting input and the button's enabled state
        // still depends only on isInputValid.
        if (isLoading) {
            ProgressIndicator()
        }

        val errorTitle = errorData?.title

        // A title slot is passed only when the error has a title; otherwise the AlertDialog is
        // built with a null title and shows none.
        val errorTitleText: (@Composable () -> Unit)? = if (errorData != null && errorTitle != null) {
            { Text(errorTitle) }
        } else null

        // Tapping outside and pressing OK both call the same callback; the dialog stays until the
        // caller passes a state where isLoginSucceed is false.
        if (hasSucceedDialog) {
            AlertDialog(
                onDismissRequest = onDismissSucceedDialog,
                confirmButton = {
                    TextButton(onClick = onDismissSucceedDialog) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(stringResource(R.string.message_promo_code_registered)) }
            )
        }

        // A null detail shows an empty body rather than removing the text slot.
        if (errorData != null) {
            AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmButton = {
                    TextButton(onClick = onDismissErrorDialog) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = errorTitleText,
                text = { Text(errorData.detail ?: "") }
            )
        }
    }

    /**
     * The branches differ only in the isLoading, isLoginSucceed and errorData arguments. Because
     * Succeed passes no error and Error reports no success, at most one of the two dialogs appears
     * for a given state.
     */
    @Composable
    fun LoginContent(
        uiState: UiState,
        onRequestLogin: (email: String, password: String, promotionCode: String) -> Unit,
        onRequestResetPassword: () -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        when (uiState) {
            is UiState.Loaded -> {
                // Idle form: no indicator, no dialog.
                LoginForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    isLoginSucceed = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }
            is UiState.Loading -> {
                // Same values as the form had, now with the progress indicator.
                LoginForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = true,
                    isLoginSucceed = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }
            is UiState.Succeed -> {
                // Example: a Succeed state with promotionCode "" shows the plain form, while one
                // with a non-empty code also opens the success dialog.
                LoginForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    // The succeed dialog is only shown when a promotion code was sent
                    isLoginSucceed = uiState.promotionCode.isNotEmpty(),
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }
            is UiState.Error -> {
                // getErrorMessage is called on the Context to turn the throwable into text; the
                // Context has to be read here, inside the composable, because LocalContext is a
                // composition local.
                val context = LocalContext.current

                // An BriralixApiException already carries ErrorData; any other throwable is
                // wrapped with getDisplayMessage text as the second argument and every other field
                // left null.
                LoginForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    isLoginSucceed = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = uiState.throwable.let {
                        (it as? BriralixApiException)?.errorData ?: ErrorData(
                            null,
                            context.getErrorMessage(it),
                            null,
                            null
                        )
                    },
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }
            is UiState.Completed -> {
                // Completed draws the plain form like Loaded, with no dialog or indicator.
                LoginForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    isLoginSucceed = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier
                )
            }
            else -> {
            }
        }
    }
}
