/*
 * Builds the Compose screen for deleting an account: a warning message, three bulleted notes, an
 * email field and a delete button. DeleteAccountScreen decides how DeleteAccountForm is drawn from
 * the view model's DeleteState, passing either real or no-op callbacks for each state. The form
 * keeps the typed text and a dialog flag in remembered state. The button only raises the flag, and
 * the confirm dialog then hands the text to onDeleteRequested. When shouldPop is set, a second
 * dialog reports the deletion and sends its OK or dismiss to onAccountDeleted.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltenex.app.R
import app.ui.util.accentColor
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography
import sc.stamp.briralix.template.ui.component.BulletText
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator

object DeleteAccountComposables {
	

	/**
	 * Lays out the form in one scrolling column; the confirm dialog, the deleted dialog and the
	 * progress indicator are drawn at its end only when their flags are set.
	 */
	@Composable
	fun DeleteAccountForm(
		onDeleteRequested: (accountMail: String) -> Unit,
		onAccountDeleted: () -> Unit,
		modifier: Modifier = Modifier,
		isLoading: Boolean = false,
		account: String? = null,
		withDeletingDialog: Boolean = false,
		shouldPop: Boolean = false
	) {

		// Seeded from account on first composition only; a later account value for the same call
		// is ignored, so the field keeps what the user typed.
		val accountMail = remember {
			mutableStateOf(account ?: "")
		}

		val context = LocalContext.current

		// Set by the delete button and cleared by the dialog's cancel or dismiss; passing
		// withDeletingDialog as true opens the dialog right away.
		val showDeleteAccountDialog: MutableState<Boolean> = remember {
			mutableStateOf(withDeletingDialog)
		}

		Column(
			modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Spacer(modifier = Modifier.height(16.dp))
			val messageDeleteAccount: String = stringResource(R.string.message_delete_account)
			val bodyTextStyle = LocalBriralixTypography.current.primary
			// Fixed red in previews, the app's accent colour otherwise
			val messageColor =
				if (LocalInspectionMode.current) Color(0xFFF44336)
				else Color(context.accentColor)
			Text(
				text = messageDeleteAccount,
				modifier = Modifier.fillMaxWidth(),
				textAlign = TextAlign.Center,
				style = bodyTextStyle.copy(color = messageColor)
			)
			Spacer(modifier = Modifier.height(20.dp))

			// Each id becomes one bullet, in this order, coloured the same as the heading message.
			val listSubMessages: List<Int> =
				listOf(
					R.string.sub_message_delete_account_1,
					R.string.sub_message_delete_account_2,
					R.string.sub_message_delete_account_3,
				)
			listSubMessages.forEach {
				val subText = stringResource(id = it)

				BulletText(
					text = subText,
					modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
					style = LocalDeprecatedBriralixTypography.current.bodyPrimaryR.copy(color = messageColor),
				)
			}
			Spacer(modifier = Modifier.height(20.dp))
			OutlinedTextField(
				value = accountMail.value,
				onValueChange = { accountMail.value = it },
				modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 90.dp).padding(horizontal = 14.dp),
				placeholder = { Text(text = stringResource(R.string.hint_delete_account)) },
				colors = TextFieldDefaults.outlinedTextFieldColors()
			)
			Spacer(modifier = Modifier.height(14.dp))
			FilledButton(
				text = stringResource(R.string.button_delete_account),
				onClick = {
					showDeleteAccountDialog.value = true
				},
				alignment = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp).padding(horizontal = 14.dp),
				shape = LocalDeprecatedBriralixTypography.current.shapeButton
			)
			Spacer(modifier = Modifier.height(80.dp))
			// Confirming reads accountMail at click time, so the request carries whatever the
			// field holds then; confirming does not clear the flag itself.
			if (showDeleteAccountDialog.value) {
				DeleteAccountTopBar({ onDeleteRequested(accountMail.value) }) {
					showDeleteAccountDialog.value = false
				}
			}

			// The OK button and any dismiss both call onAccountDeleted.
			if (shouldPop) BackButton({ onAccountDeleted() })

			if (isLoading) {
				ProgressIndicator()
			}
		}
	}

	@Composable
	fun DeleteAccountScreen(
		uiState: DeleteAccountViewModel.DeleteState,
		onDeleteRequested: (String) -> Unit,
		onAccountDeleted: () -> Unit,
		modifier: Modifier = Modifier
	) {
		// Each branch is a separate call site, so moving between states re-creates the form, with
		// its text restarting from comment and its dialog flag from false. In Loading both
		// callbacks do nothing, so confirming while loading sends no request. Only AccountDeleted
		// shows the deleted dialog, and any other state draws nothing.
		when (uiState) {
			is DeleteAccountViewModel.DeleteState.DeleteIdle -> DeleteAccountForm(
				onDeleteRequested,
				EmptyLambda,
				modifier,
				isLoading = false,
				account = uiState.comment
			)

			is DeleteAccountViewModel.DeleteState.Loading -> DeleteAccountForm(
				onDeleteRequested = IgnoreString,
				onAccountDeleted = NoOpAction,
				modifier,
				isLoading = true,
				account = uiState.comment
			)

			is DeleteAccountViewModel.DeleteState.AccountDeleted -> DeleteAccountForm(
				onDeleteRequested = IgnoreStringArg,
				onAccountDeleted,
				modifier,
				isLoading = false,
				account = uiState.comment,
				shouldPop = true
			)

			is DeleteAccountViewModel.DeleteState.Error -> DeleteAccountForm(
				onDeleteRequested,
				NoOpTrailing,
				modifier,
				isLoading = false,
				account = uiState.comment
			)

			else -> {}
		}
	}

	/**
	 * Confirmation dialog: its delete button runs onConfirmDelete, while cancel or tapping outside
	 * runs onDismiss.
	 */
	@Composable
	fun DeleteAccountTopBar(
		onConfirmDelete: () -> Unit,
		onDismiss: () -> Unit
	) {
		AlertDialog(
			onDismissRequest = onDismiss,
			confirmButton = {
				TextButton(onClick = onConfirmDelete) {
					Text(text = stringResource(R.string.button_delete_account))
				}
			},
			dismissButton = {
				TextButton(onClick = onDismiss) {
					Text(text = stringResource(android.R.string.cancel))
				}
			},
			title = { Text(text = stringResource(R.string.title_delete_account)) },
			text = { Text(text = stringResource(R.string.message_confirm_delete_account)) }
		)
	}

	/**
	 * Single-button notice that the account was deleted; OK and dismiss share one callback.
	 */
	@Composable
	fun BackButton(
		onBackClick: () -> Unit
	) {

		AlertDialog(
			onDismissRequest = onBackClick,
			confirmButton = {
				TextButton(onClick = onBackClick) {
					Text(text = stringResource(android.R.string.ok))
				}
			},
			text = { Text(text = stringResource(R.string.message_account_deleted)) }
		)
	}
}
