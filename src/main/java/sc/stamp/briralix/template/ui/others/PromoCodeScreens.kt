/*
 * Renders a promotion-code entry form and maps a sealed UI state onto it. showPromoCodeContent
 * chooses, for each state, which callbacks reach showPromoCodeForm and whether a progress
 * indicator, success dialog or error dialog appears. The form keeps the typed code in its own
 * remembered state and hands it to the submit callback. Both outcome dialogs go through
 * showAlertDialog, where every way of closing calls the same dismiss callback, so leaving Success
 * or Failure is up to the caller.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ui.util.accentColor
import app.ui.util.primaryColor
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography
import com.meltenex.app.R

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator

import util.getErrorMessage

object PromoCodeScreens {
    /**
     * Every state carries the code to prefill, so the form can be redrawn with the same text in
     * any phase; Failure also carries the cause used to build the error dialog, and that cause may
     * be null.
     */
    sealed class PromoUiState {
        abstract val promotionCode: String

        class Idle(override val promotionCode: String) : PromoUiState()
        class Editing(override val promotionCode: String, val message: String?) : PromoUiState()
        class Submitting(override val promotionCode: String) : PromoUiState()
        class Success(override val promotionCode: String) : PromoUiState()
        class Failure(override val promotionCode: String, val cause: Throwable?) : PromoUiState()
    }

    @Composable
    fun showPromoCodeForm(
        defaultPromotionCode: String,
        onClickSubmitButton: (String) -> Unit,
        onAboutClick: (() -> Unit)?,
        isLoading: Boolean,
        showSuccess: Boolean,
        onDismissSuccessDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Seeded from defaultPromotionCode only when first composed; remember has no key, so a
        // different default passed later to the same call site does not overwrite what the user
        // typed.
        var promotionCode by remember { mutableStateOf(defaultPromotionCode) }
        Box(modifier = modifier) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(text = stringResource(id = R.string.message_input_promotion_code))

                Spacer(modifier = Modifier.height(20.dp))

                TextField(
                    value = promotionCode,
                    onValueChange = { promotionCode = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.message_input_promotion_code))
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Enabled for any non-empty text, including whitespace only, and the field value
                // is passed exactly as typed, without trimming.
                FilledButton(
                    text = stringResource(id = R.string.button_send),
                    onClick = {
                        onClickSubmitButton(promotionCode)
                    },
                    shape = LocalBriralixTypography.current.primaryBold,
                    enabled = promotionCode.isNotEmpty(),
                    alignment = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The about link is drawn only when a callback is given; showPromoCodeContent
                // passes an empty lambda rather than null in every state but Editing, so in those
                // states the link still appears but tapping it does nothing.
                onAboutClick?.let { onAboutClick ->
                    val aboutText = stringResource(id = R.string.button_about_promotion_code)
                    val aboutStyle = LocalDeprecatedBriralixTypography.current.bodyPrimaryR
                    val context = LocalContext.current
                    val isInspectionMode = LocalInspectionMode.current
                    // The primary color is resolved as well, but only the accent color is used here
                    if (!isInspectionMode) {
                        context.primaryColor
                    }
                    // Inspection mode, as in previews, uses a fixed literal colour instead of
                    // reading the accent colour from the context.
                    val accentColor = if (isInspectionMode) {
                        Color(0xFFF44336)
                    } else {
                        Color(context.accentColor)
                    }
                    Text(
                        text = aboutText,
                        style = aboutStyle.copy(
                            color = accentColor
                        ),
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAboutClick() },
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The indicator is emitted after the Box rather than in place of it, so the form stays
        // composed while loading.
        if (isLoading) {
            ProgressIndicator()
        }

        // The success and error dialogs are independent, so a caller that sets both gets both;
        // showPromoCodeContent never sets both in one state.
        if (showSuccess) {
            showAlertDialog(
                title = null,
                message = stringResource(id = R.string.message_promo_code_success),
                onDismiss = onDismissSuccessDialog,
            )
        }

        // A null detail becomes an empty message, so the dialog is still shown, possibly with a
        // title but no body text.
        errorData?.let {
            showAlertDialog(
                title = it.title,
                message = it.detail.orEmpty(),
                onDismiss = onDismissErrorDialog,
            )
        }
    }

    @Composable
    fun showPromoCodeContent(
        uiState: PromoUiState,
        onClickSubmitButton: (String) -> Unit,
        onAboutClick: (() -> Unit)?,
        onDismissSuccessDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Each branch is a separate call site, so Compose keeps separate remembered state per
        // branch: moving to another state recreates the text field from that state's promotionCode
        // and drops unsubmitted edits. Only Editing forwards the submit and about callbacks, only
        // Failure forwards the error dismiss, and only Success forwards the success dismiss.
        when (uiState) {
            is PromoUiState.Idle -> showPromoCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = {},
                onAboutClick = {},
                onDismissSuccessDialog = {},
                onDismissErrorDialog = {},
                modifier = modifier,
                isLoading = false,
                errorData = null,
                showSuccess = false,
            )

            is PromoUiState.Editing -> showPromoCodeForm(
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = onClickSubmitButton,
                onAboutClick = onAboutClick,
                onDismissSuccessDialog = {},
                onDismissErrorDialog = {},
                modifier = modifier,
                isLoading = false,
                errorData = null,
                showSuccess = false,
            )

            is PromoUiState.Failure -> {
                // An BriralixApiException whose errorData is null also takes the fallback.
                // Example: a null cause gives ErrorData(null, null, null, null), which
                // showPromoCodeForm shows as an untitled dialog with an empty message.
                val context = LocalContext.current
                // When the cause is not an BriralixApiException, including when it is null, a
                // fallback ErrorData is built from r_2.n with a null title, so the dialog shows no
                // title.
                showPromoCodeForm(
                    defaultPromotionCode = uiState.promotionCode,
                    onClickSubmitButton = {},
                    onAboutClick = {},
                    onDismissSuccessDialog = {},
                    showSuccess = false,
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                    isLoading = false,
                    errorData = (uiState.cause as? BriralixApiException)?.errorData
                        ?: ErrorData(null, uiState.cause?.let { context.getErrorMessage(it) }, null, null)
                )
            }

            is PromoUiState.Submitting -> showPromoCodeForm(
                isLoading = true,
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = {},
                onAboutClick = {},
                showSuccess = false,
                onDismissSuccessDialog = {},
                errorData = null,
                onDismissErrorDialog = {},
                modifier = modifier,
            )

            is PromoUiState.Success -> showPromoCodeForm(
                isLoading = false,
                defaultPromotionCode = uiState.promotionCode,
                onClickSubmitButton = {},
                onAboutClick = {},
                showSuccess = true,
                onDismissSuccessDialog = onDismissSuccessDialog,
                errorData = null,
                onDismissErrorDialog = {},
                modifier = modifier,
            )
        }
    }

    @Composable
    fun showAlertDialog(
        title: String?,
        message: String,
        onDismiss: () -> Unit,
    ) {
        // Both the OK button and a dismiss request, such as tapping outside, call onDismiss; the
        // dialog stays as long as it is composed, so the caller must change its state for it to
        // close.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            title = title?.let {
                {
                    Text(text = it)
                }
            },
            text = {
                Text(text = message)
            },
        )
    }
}
