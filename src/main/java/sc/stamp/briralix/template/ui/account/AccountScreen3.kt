/*
 * Renders the account-creation form and its overlays from one sealed UI state. AccountScreen maps
 * each AccountUiState subtype to a single call of AccountContent. That call sets which overlay
 * flag is on and which callbacks are live, and replaces the rest with no-op lambdas.
 * AccountContent keeps the five form values in its own remembered state, seeded from the state it
 * is given, and hands them back through the submit or skip callback. What is shown next depends
 * only on the new state the caller supplies. ErrorState always carries explicit error data or a
 * throwable, and the screen turns either into a dialog message.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import sc.stamp.briralix.template.ui.component.ConfirmDialog
import sc.stamp.briralix.template.ui.component.Dialog
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.GenderSelector
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import sc.stamp.briralix.template.ui.component.RegistrationProfileTextField
import sc.stamp.briralix.template.ui.component.dateField

import util.getErrorMessage

/**
 * Groups the screen, its content and its state type under one name, so callers reach them as
 * AccountScreen.AccountScreen, AccountScreen.AccountContent and AccountScreen.AccountUiState.
 */
object AccountScreen {
    /**
     * The submit callback reaches the create button only in EditingState and SkipConfirmState, and
     * the skip callback only in SkipConfirmState. Success dismissal is wired in SkipConfirmState
     * and PromoCodeSucceededState, and error dismissal in SkipConfirmState and ErrorState. No
     * success or error dialog is shown in SkipConfirmState. In LoadingState and IdleState every
     * callback is a no-op, so tapping create there does nothing.
     */
    @Composable
    fun AccountScreen(
        uiState: AccountUiState,
        onClickSubmitButton: (
            gender: Gender?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onRequestCreateAccountWithoutPassword: (
            gender: Gender?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Each branch calls AccountContent from its own call site, so moving from one state to
        // another starts a fresh AccountContent. Its remembered fields are then re-seeded from the
        // new state's values, so user edits survive a state change only if the new state carries
        // them.
        when (uiState) {
            is AccountUiState.EditingState -> {
                // Plain editing: no overlay is shown and only the create button is live.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = false,
                    isLoadingShowing = false,
                    isPromoCodeSucceedShowing = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                )
            }
            is AccountUiState.SkipConfirmState -> {
                // Shows the skip-password dialog over the form; both of its buttons and the create
                // button stay live.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = true,
                    isLoadingShowing = false,
                    isPromoCodeSucceedShowing = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onRequestCreateAccountWithoutPassword = onRequestCreateAccountWithoutPassword,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    onDismissSkipConfirmDialog = onDismissSkipConfirmDialog,
                )
            }
            is AccountUiState.LoadingState -> {
                // Shows the progress indicator; the no-op submit lambda means repeated taps while
                // the request runs send nothing.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = false,
                    isLoadingShowing = true,
                    isPromoCodeSucceedShowing = false,
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                )
            }
            is AccountUiState.PromoCodeSucceededState -> {
                // The success dialog appears only for a non-empty promo code. With promoCode "" or
                // null, isNullOrEmpty is true and this state renders exactly like IdleState, with
                // no dialog to dismiss.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = false,
                    isLoadingShowing = false,
                    isPromoCodeSucceedShowing = !uiState.promoCode.isNullOrEmpty(),
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                )
            }
            is AccountUiState.IdleState -> {
                // Shows the form with every action turned into a no-op, the create button
                // included.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = false,
                    isLoadingShowing = false,
                    isPromoCodeSucceedShowing = false,
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                )
            }
            is AccountUiState.ErrorState -> {
                // Needed because getErrorMessage is called on a Context to turn the throwable into
                // display text.
                val context = LocalContext.current

                // The last fallback is reached only when uiState.errorData is null. ErrorState's
                // init then guarantees a non-null cause, so the let always produces a message. For
                // example, errorData = null and cause = an IOException gives ErrorData(null, text
                // for that exception, null, null). An API exception whose own errorData is null
                // takes the same path.
                AccountContent(
                    modifier = modifier,
                    gender = uiState.gender,
                    birthday = uiState.birthday,
                    email = uiState.email,
                    password = uiState.password,
                    promoCode = uiState.promoCode,
                    isSkipPasswordShowing = false,
                    isLoadingShowing = false,
                    isPromoCodeSucceedShowing = false,
                    // Falls back to the API error, then to a message built from the throwable.
                    errorData = uiState.errorData ?: (uiState.cause as? BriralixApiException)
                    ?.errorData ?: ErrorData(
                        null,
                        uiState.cause?.let { context.getErrorMessage(it) },
                        null,
                        null,
                    ),
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _, -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = onDismissErrorDialog,
                    onDismissSkipConfirmDialog = {},
                )
            }
        }
    }

    /**
     * Holds the form's working values and draws the form plus whichever overlays the flags enable.
     * The incoming field values only seed the remembered state on first composition; later changes
     * to those parameters at the same call site are not copied into the fields. Both action
     * callbacks receive the current remembered values, not the parameters.
     */
    @Composable
    fun AccountContent(
        gender: Gender?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?,
        isSkipPasswordShowing: Boolean,
        isLoadingShowing: Boolean,
        isPromoCodeSucceedShowing: Boolean,
        errorData: ErrorData?,
        onClickSubmitButton: (
            gender: Gender?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onRequestCreateAccountWithoutPassword: (
            gender: Gender?,
            birthday: Date?,
            email: String?,
            password: String?,
            promoCode: String?,
        ) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // remember has no key, so a different gender argument is ignored for as long as this
        // composition lives; the same holds for the four fields below.
        var selectedGender by remember { mutableStateOf(gender) }
        // Stays at its seed value, possibly null, until the date field reports a change.
        var selectedBirthday by remember { mutableStateOf(birthday) }
        var currentEmail by remember { mutableStateOf(email) }
        var currentPassword by remember { mutableStateOf(password) }
        var currentPromoCode by remember { mutableStateOf(promoCode) }

        // Only the form scrolls. The skip dialog, the progress indicator and the other dialogs are
        // composed after this Box, outside the scrolled content.
        Box(
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {
            // 20 dp padding on every side and 20 dp between consecutive sections.
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                Text(
                    text = stringResource(R.string.title_create_account),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalDeprecatedBriralixTypography.current.heroB,
                )
                Text(
                    text = stringResource(R.string.label_profile_register_description),
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalBriralixTypography.current.secondary,
                )
                // Selecting writes straight into selectedGender, which recomposes the selector
                // with the new choice.
                GenderSelector(
                    gender = selectedGender,
                    onSelectGender = { selectedGender = it },
                )
                // The picked date replaces selectedBirthday and is sent as is with the next submit
                // or skip.
                dateField(
                    modifier = Modifier.fillMaxWidth(),
                    date = selectedBirthday,
                    onValueChanged = { selectedBirthday = it },
                    label = stringResource(R.string.label_birthday),
                )
                // The email keyboard type only changes the on-screen keyboard; the text is not
                // checked as an address anywhere in this file.
                RegistrationProfileTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = currentEmail,
                    onValueChanged = { currentEmail = it },
                    label = stringResource(R.string.label_email),
                    keyboardType = KeyboardType.Email,
                )
                // The inner column keeps the password field and its hint 5 dp apart, tighter than
                // the 20 dp between sections.
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // The password keyboard type only changes the input keyboard; the typed value
                    // is stored in currentPassword unchanged.
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = currentPassword,
                        onValueChanged = { currentPassword = it },
                        label = stringResource(R.string.label_password),
                        keyboardType = KeyboardType.Password,
                    )
                    BulletText(
                        text = stringResource(R.string.edittext_helper_password_without_bullet),
                        bullet = "※",
                        style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5)),
                    )
                }
                // Same 5 dp pairing of field and helper text as the password section.
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // No field is marked mandatory, and none is checked here
                    // before submit.
                    RegistrationProfileTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = currentPromoCode,
                        onValueChanged = { currentPromoCode = it },
                        label = stringResource(R.string.label_promo_code),
                        keyboardType = KeyboardType.Text,
                    )
                    // Splits the resource text on newlines so each line becomes its own bullet.
                    // "A\nB" yields two items, and a trailing newline would add an empty last
                    // element.
                    BulletList(
                        text = stringResource(R.string.edittext_helper_promo_code_input)
                            .split("\n"),
                        bullet = "※",
                        style = LocalBriralixTypography.current.tertiary.copy(color = BriralixColorTheme.palette(5)),
                    )
                }
                // Sends the five remembered values in the callback's parameter order. Whether
                // anything happens depends on the lambda AccountScreen passed for the current
                // state.
                FilledButton(
                    alignment = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    onClick = {
                        onClickSubmitButton(
                            selectedGender,
                            selectedBirthday,
                            currentEmail,
                            currentPassword,
                            currentPromoCode,
                        )
                    },
                    text = stringResource(R.string.button_create_account),
                    shape = LocalDeprecatedBriralixTypography.current.shapeButton,
                )
            }
        }

        // Shown only in SkipConfirmState: the filled button returns to the form and the text
        // button continues without a password.
        if (isSkipPasswordShowing) {
            Dialog(
                contentPadding = PaddingValues(30.dp),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.title_email_password_skip),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LocalBriralixTypography.current.primaryBold,
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = stringResource(R.string.message_email_password_skip),
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalBriralixTypography.current.primary,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Only dismisses the dialog through the caller; the form fields keep their
                    // values.
                    FilledButton(
                        text = stringResource(R.string.button_back_to_create_account),
                        onClick = onDismissSkipConfirmDialog,
                        alignment = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        shape = LocalDeprecatedBriralixTypography.current.shapeButton,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Passes all five values, including whatever password is currently typed, even
                    // though this is the no-password path.
                    TextButton(
                        onClick = {
                            onRequestCreateAccountWithoutPassword(
                                selectedGender,
                                selectedBirthday,
                                currentEmail,
                                currentPassword,
                                currentPromoCode,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(R.string.button_skip))
                    }
                }
            }
        }
        // Shown only in LoadingState; input in that state is neutralised by the no-op callbacks
        // AccountScreen passes.
        if (isLoadingShowing) {
            ProgressIndicator()
        }
        // Dismissing outside the dialog and pressing OK both call the same callback, so either one
        // clears the success state.
        if (isPromoCodeSucceedShowing) {
            ConfirmDialog(
                onDismissRequest = onDismissSucceedDialog,
                text = stringResource(R.string.message_promo_code_success),
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissSucceedDialog,
            )
        }

        // Any non-null errorData shows this dialog, and only ErrorState passes one. Title and
        // detail are passed on as they stand from ErrorData.
        if (errorData != null) {
            ConfirmDialog(
                onDismissRequest = onDismissErrorDialog,
                title = errorData.title,
                text = errorData.detail,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissErrorDialog,
            )
        }
    }

    /**
     * Every subtype carries the same five form fields so AccountScreen can read them without
     * casting; the subtype alone decides the overlay. The subtypes are plain classes, not data
     * classes, so two states with equal fields are still not equal.
     */
    @Stable
    @Immutable
    sealed class AccountUiState {
        /**
         * Each subtype overrides these from its constructor parameters.
         */
        abstract val gender: Gender?
        abstract val birthday: Date?
        abstract val email: String?
        abstract val password: String?
        abstract val promoCode: String?

        class IdleState(
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : AccountUiState()

        /**
         * Same constructor order as IdleState: email, password, promoCode, birthday, gender.
         */
        class EditingState(
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : AccountUiState()

        /**
         * Same field order as IdleState; the subtype only switches on the progress indicator.
         */
        class LoadingState(
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : AccountUiState()

        /**
         * Same field order as IdleState; the subtype only switches on the skip-password dialog.
         */
        class SkipConfirmState(
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : AccountUiState()

        /**
         * Same field order as IdleState; whether the success dialog shows also depends on
         * promoCode being non-empty.
         */
        class PromoCodeSucceededState(
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            override val birthday: Date?,
            override val gender: Gender?,
        ) : AccountUiState()

        /**
         * Unlike the other states, ErrorState takes gender and birthday first, so positional calls
         * must follow its own order. errorData and cause both default to null, but at least one
         * must be supplied.
         */
        class ErrorState(
            override val gender: Gender?,
            override val birthday: Date?,
            override val email: String?,
            override val password: String?,
            override val promoCode: String?,
            val errorData: ErrorData? = null,
            val cause: Throwable? = null,
        ) : AccountUiState() {
            init {
                // Throws IllegalArgumentException at construction when both are null. This lets
                // AccountScreen's fallback rely on cause whenever errorData is null.
                require(errorData != null || cause != null) {
                    "errorData and throwable are null"
                }
            }
        }
    }
}
