/*
 * Renders a login form driven by a sealed UI state: renderState maps each state to one LoginForm
 * call and decides whether a progress indicator, a success dialog or an error dialog appears.
 * LoginForm keeps its own editable copies of email, password and promotion code, seeded from the
 * state, and hands them out through onRequestLogin only when the sign-in button is pressed. Every
 * dismissal and button press goes to the caller through callbacks, and nothing here changes the
 * state. The caller must therefore move to a new UiState for a dialog to close or the spinner to
 * stop.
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.menu.InputValidator
import app.menu.ValidationResult
import app.ui.util.briralixColors
import briralix.theme.LocalBriralixTextStyles
import briralix.theme.LocalBriralixTypography
import com.meltenex.app.R
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.component.BulletList
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator

/**
 * Groups the screen's state type and composables under one name and holds no fields of its own.
 */
object LoginScreen {
    /**
     * Every subclass carries the same three input values, so whichever state arrives, the form can
     * be reseeded with the values the state holds.
     */
    sealed class UiState {
        abstract val email: String
        abstract val password: String
        abstract val promotionCode: String

        data class Loaded(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        data class Loading(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        /**
         * Adds the throwable that renderState turns into the error dialog's title and text.
         */
        data class Error(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val throwable: Throwable,
        ) : UiState()

        /**
         * Succeed and Completed hold identical data and differ only in how renderState draws them:
         * Succeed may show the success dialog, and Completed shows the plain form.
         */
        data class Succeed(
            override val email: String,
            override val password: String,
            override val promotionCode: String
        ) : UiState()

        data class Completed(
            override val email: String,
            override val password: String,
            override val promotionCode: String
        ) : UiState()
    }

    @Composable
    fun LoginForm(
        defaultEmail: String,
        defaultPassword: String,
        defaultPromotionCode: String,
        onRequestLogin: (email: String, password: String, promotionCode: String) -> Unit,
        onRequestResetPassword: () -> Unit,
        isLoading: Boolean,
        showSucceedDialog: Boolean,
        onDismissSucceedDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // remember has no keys, so each default is read only when this call site first enters
        // composition. Later changes to defaultEmail and the others are ignored, while the typed
        // values survive recomposition.
        var email by remember { mutableStateOf(defaultEmail) }
        var password by remember { mutableStateOf(defaultPassword) }
        var promotionCode by remember { mutableStateOf(defaultPromotionCode) }

        // Recomputed on every recomposition because it reads the email and password state, so the
        // button's enabled flag follows each keystroke. The promotion code is not validated, so an
        // empty code never blocks sign-in.
        val isValid = listOf<ValidationResult>(
            // Email
            InputValidator.validate(id = 1, value = email),
            // Password
            InputValidator.validate(id = 2, value = password)
        ).all { it.isValid }

        // The scroll keeps the title, three fields, helper bullets, link and button reachable on
        // short screens or when the keyboard is open.
        Box(
            modifier = modifier.verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    stringResource(R.string.title_login),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalBriralixTypography.current.primary
                )
                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = email,
                    onValueChange = { email = it },
                    label = stringResource(R.string.label_email),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = password,
                    onValueChange = { password = it },
                    label = stringResource(R.string.label_password),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = promotionCode,
                    onValueChange = { promotionCode = it },
                    label = stringResource(R.string.label_promo_code_option),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(5.dp))
                // One bullet line per line of the helper text
                stringResource(R.string.edittext_helper_promo_code_input).split("\n").forEach {
                    // A helper string with two lines yields two bullets. An empty string still
                    // yields one bullet with empty text, because split returns a single empty
                    // element.
                    BulletList(
                        text = it,
                        bullet = "※",
                        style = LocalBriralixTypography.current.tertiary.copy(
                            color = briralixColors(LocalContext.current, LocalInspectionMode.current).subText
                        )
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // A plain clickable text rather than a button. It only calls
                // onRequestResetPassword and does not pass along the typed email.
                Text(
                    stringResource(R.string.button_reset_password),
                    modifier = Modifier.clickable { onRequestResetPassword() },
                    textDecoration = TextDecoration.Underline,
                    style = LocalBriralixTypography.current.tertiary.copy(
                        color = briralixColors(LocalContext.current, LocalInspectionMode.current).subText
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))
                // onClick reads the state values at click time, so the latest edits are sent. For
                // example, if email and password pass validation and the code field is empty, the
                // button is enabled and the request goes out with "" as the promotion code.
                FilledButton(
                    text = stringResource(R.string.button_sign_in),
                    onClick = { onRequestLogin(email, password, promotionCode) },
                    enabled = isValid,
                    modifier = Modifier.fillMaxWidth().height(50.dp)
                )
            }
        }

        // Emitted as a sibling of the Box rather than inside it, so its placement depends on the
        // caller's layout. The form beneath stays composed, and the button keeps its own enabled
        // rule.
        if (isLoading) {
            ProgressIndicator()
        }

        // Builds a title slot only when a title exists. A null errorData or a null title gives
        // null, and AlertDialog then draws no title area.
        val errorTitle: (@Composable () -> Unit)? = errorData?.title?.let { title -> { Text(title) } }

        // The OK button and an outside tap both call the same callback. The dialog stays until the
        // caller passes false, because LoginForm keeps no visibility state of its own.
        if (showSucceedDialog) {
            AlertDialog(
                onDismissRequest = onDismissSucceedDialog,
                confirmButton = {
                    TextButton(onClick = onDismissSucceedDialog) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(stringResource(R.string.dialog_login_succeed)) },
            )
        }

        // errorData is smart-cast to non-null inside this block, so detail can be read directly. A
        // null detail shows an empty body.
        if (errorData != null) {
            AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmButton = {
                    TextButton(onClick = onDismissErrorDialog) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = errorTitle,
                text = { Text(errorData.detail ?: "") },
            )
        }
    }

    @Composable
    fun InputField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        isEmail: Boolean,
        isPassword: Boolean,
        modifier: Modifier = Modifier
    ) {
        // Only the displayed characters are masked; the value handed to onValueChange stays plain
        // text.
        val visualTransformation = if (isPassword) PasswordVisualTransformation()
        else VisualTransformation.None

        // isEmail is checked first, so a field flagged as both email and password gets the email
        // keyboard but still masked input.
        val keyboardOptions = if (isEmail) KeyboardOptions(keyboardType = KeyboardType.Email)
        else if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password)
        else KeyboardOptions.Default

        // Default Material colors; only the label color is themed below.
        val colors = TextFieldDefaults.textFieldColors()

        // singleLine keeps each value on one horizontally scrolling line instead of letting it
        // wrap into several.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = {
                Text(
                    label,
                    style = LocalBriralixTextStyles.current.body.copy(
                        color = briralixColors(LocalContext.current, LocalInspectionMode.current).subText
                    )
                )
            },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = colors,
        )
    }

    /**
     * A pure mapping from state to LoginForm arguments that keeps nothing between calls.
     */
    @Composable
    fun renderState(
        uiState: UiState,
        onRequestLogin: (email: String, password: String, promotionCode: String) -> Unit,
        onRequestResetPassword: () -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Each branch calls LoginForm from its own position, so Compose treats a change of state
        // type as a new form. remember then starts over and seeds the fields from the new state's
        // values. Within one state type, such as two successive Loaded values, the typed text is
        // kept and the new defaults are ignored.
        when (uiState) {
            is UiState.Loaded -> {
                LoginForm(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    showSucceedDialog = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            is UiState.Loading -> {
                // Same as Loaded except that the progress indicator is shown. The fields stay
                // editable while it is visible.
                LoginForm(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = true,
                    showSucceedDialog = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            is UiState.Error -> {
                // Read here because composition locals can only be read inside a composable, and
                // the fallback branch below needs the context.
                val context = LocalContext.current
                // An BriralixApiException brings its own ErrorData. Any other throwable is wrapped
                // in an ErrorData whose only non-null field is the value r_2.n returns for it. The
                // result is never null, so the Error state always shows the error dialog.
                val errorData = (uiState.throwable as? BriralixApiException)?.data
                    ?: ErrorData(
                        null,
                        androidx.activity.r_2.n(context, uiState.throwable),
                        null,
                        null,
                    )
                LoginForm(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    showSucceedDialog = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = errorData,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            is UiState.Succeed -> {
                // Example: a promotionCode of "" shows no dialog, so the screen looks like Loaded.
                // Any non-empty code, even a single space, shows the success dialog.
                LoginForm(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    showSucceedDialog = uiState.promotionCode.isNotEmpty(),
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            is UiState.Completed -> {
                // Drawn exactly like Loaded, so nothing in this form marks completion.
                LoginForm(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onRequestLogin = onRequestLogin,
                    onRequestResetPassword = onRequestResetPassword,
                    isLoading = false,
                    showSucceedDialog = false,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    errorData = null,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }
        }
    }
}
