/*
 * Builds an account profile screen in Jetpack Compose from a sealed set of UI states.
 * AccountScreen maps each state to a single AccountContent call, choosing the user to show,
 * whether a spinner, success dialog or error dialog appears, and which callbacks are live.
 * AccountContent keeps its own remembered copy of the user and a password string. Field edits
 * change only that copy, and the save button hands the copy and the password up through
 * onUpdateProfileRequested. Only LoadedState wires the copy, save and delete actions to the
 * caller; every other state passes empty lambdas for them.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.ui.component.ConfirmDialog
import sc.stamp.briralix.template.ui.component.FilledButton
import sc.stamp.briralix.template.ui.component.OvalOutlinedButton
import sc.stamp.briralix.template.ui.component.ProgressIndicator
import sc.stamp.briralix.template.ui.component.dateField
import sc.stamp.briralix.template.ui.component.genderField
import sc.stamp.briralix.template.ui.component.labelText
import sc.stamp.briralix.template.ui.component.RegistrationProfileTextField
import app.ui.util.accentColor
import app.ui.util.primaryColor
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import briralix.theme.LocalDeprecatedBriralixTypography
import util.getErrorMessage
import com.meltenex.app.R

object AccountScreen2 {
	
	/**
	 * Every state exposes identifier, user and editable, and AccountScreen reads these when it
	 * calls AccountContent, so a new subclass must also be added to its exhaustive when.
	 */
	sealed class UiState {
		abstract val identifier: String?
		abstract val user: User?
		abstract val editable: Boolean
		
		/**
		 * Shared base for the two error states: it carries an explicit ErrorData, a throwable, or
		 * both, and resolveErrorData turns them into the ErrorData the dialog shows.
		 */
		sealed class ErrorState(
			override val user: User?,
			override val identifier: String?,
			val errorData: ErrorData?,
			val throwable: Throwable?
		) : UiState() {
			init {
				// Construction fails with IllegalArgumentException when both are null;
				// OfflineState always passes errorData = null, so building one with a null
				// throwable fails here.
				require(errorData != null || throwable != null) { "errorData and throwable are null" }
			}
			
			/**
			 * Precedence is explicit errorData, then the errorData carried by an
			 * BriralixApiException, then a new ErrorData filled only in its second slot from the
			 * throwable. The init check means the last branch always has a throwable.
			 */
			fun resolveErrorData(context: Context): ErrorData =
				errorData ?: (throwable as? BriralixApiException)?.errorData ?: ErrorData(
					null,
					throwable?.let { context.getErrorMessage(it) },
					null,
					null
				)
		}
		
		/**
		 * Has no user or identifier; AccountScreen substitutes User.EMPTY, and this is the only
		 * state whose error dialog is given the real onReloadRequested.
		 */
		class OfflineState(
			override val editable: Boolean,
			throwable: Throwable?
		) : ErrorState(
			user = null,
			identifier = null,
			errorData = null,
			throwable = throwable
		)
		
		/**
		 * Keeps the loaded user so the form stays filled behind the error dialog; errorData and
		 * throwable both default to null, so a caller must pass at least one or the init check
		 * throws.
		 */
		class ErrorWithUserState(
			user: User,
			identifier: String?,
			override val editable: Boolean,
			errorData: ErrorData? = null,
			throwable: Throwable? = null
		) : ErrorState(
			user = user,
			identifier = identifier,
			errorData = errorData,
			throwable = throwable
		)
		
		/**
		 * Both values are fixed to null, and AccountScreen renders this state as User.EMPTY, an
		 * empty identifier and a spinner.
		 */
		class EmptyState(
			override val editable: Boolean
		) : UiState() {
			override val user: User? = null
			override val identifier: String? = null
		}
		
		class LoadedState(
			override val user: User,
			override val identifier: String?,
			override val editable: Boolean
		) : UiState()
		
		class EditingState(
			override val user: User,
			override val identifier: String?,
			override val editable: Boolean
		) : UiState()
		
		/**
		 * The identifier is fixed to an empty string, and because AccountContent seeds its
		 * password field from the identifier, the password field starts empty in this state.
		 */
		class SavingState(
			override val user: User,
			override val editable: Boolean
		) : UiState() {
			override val identifier: String = ""
		}
	}
	
	/**
	 * Only LoadedState forwards onClickCopyIdentifier, onUpdateProfileRequested and
	 * onDeleteAccountRequested; in every other state those buttons still render but their clicks
	 * do nothing.
	 */
	@Composable
	fun AccountScreen(
		uiState: UiState,
		onClickCopyIdentifier: (String) -> Unit,
		onUpdateProfileRequested: (User, String?) -> Unit,
		onDeleteAccountRequested: () -> Unit,
		onReloadRequested: () -> Unit,
		onDismissErrorDialog: () -> Unit,
		onDismissSucceedDialog: () -> Unit,
		modifier: Modifier = Modifier
	) {
		when (uiState) {
			is UiState.EmptyState -> {
				// The nulls are replaced with User.EMPTY and "", and the spinner is shown over the
				// empty form.
				AccountContent(
					user = uiState.user ?: User.EMPTY,
					identifier = uiState.identifier ?: "",
					editable = uiState.editable,
					onClickCopyIdentifier = {},
					onUpdateProfileRequested = { _, _ -> },
					onDeleteAccountRequested = { },
					showProgress = true,
					errorData = null,
					onReloadRequested = { },
					onDismissErrorDialog = { },
					showSucceed = false,
					onDismissSucceedDialog = { },
					modifier = modifier
				)
			}
			is UiState.EditingState -> {
				// Renders like EmptyState, with the spinner on and actions disabled, but with the
				// real user and identifier.
				AccountContent(
					user = uiState.user,
					identifier = uiState.identifier,
					editable = uiState.editable,
					onClickCopyIdentifier = {},
					onUpdateProfileRequested = { _, _ -> },
					onDeleteAccountRequested = { },
					showProgress = true,
					errorData = null,
					onReloadRequested = { },
					onDismissErrorDialog = { },
					showSucceed = false,
					onDismissSucceedDialog = { },
					modifier = modifier
				)
			}
			is UiState.LoadedState -> {
				// The one state with no overlay and with the copy, save and delete actions wired
				// to the caller.
				AccountContent(
					user = uiState.user,
					identifier = uiState.identifier,
					editable = uiState.editable,
					onClickCopyIdentifier = onClickCopyIdentifier,
					onUpdateProfileRequested = onUpdateProfileRequested,
					onDeleteAccountRequested = onDeleteAccountRequested,
					showProgress = false,
					errorData = null,
					onReloadRequested = { },
					onDismissErrorDialog = { },
					showSucceed = false,
					onDismissSucceedDialog = { },
					modifier = modifier
				)
			}
			is UiState.OfflineState -> {
				// The error data is resolved on each composition with the current Context; reload
				// and dismiss are both forwarded so the dialog can retry or close.
				AccountContent(
					user = uiState.user ?: User.EMPTY,
					identifier = uiState.identifier,
					editable = uiState.editable,
					onClickCopyIdentifier = {},
					onUpdateProfileRequested = { _, _ -> },
					onDeleteAccountRequested = { },
					showProgress = false,
					errorData = uiState.resolveErrorData(
						context = LocalContext.current
					),
					onReloadRequested = onReloadRequested,
					onDismissErrorDialog = onDismissErrorDialog,
					showSucceed = false,
					onDismissSucceedDialog = { },
					modifier = modifier
				)
			}
			is UiState.ErrorWithUserState -> {
				// ErrorState declares user as nullable, so the elvis is needed to pass a non-null
				// User; reload is an empty lambda here, so the dialog can only be dismissed.
				AccountContent(
					user = uiState.user ?: throw IllegalStateException(),
					identifier = uiState.identifier,
					editable = uiState.editable,
					onClickCopyIdentifier = {},
					onUpdateProfileRequested = { _, _ -> },
					onDeleteAccountRequested = { },
					showProgress = false,
					errorData = uiState.resolveErrorData(
						context = LocalContext.current
					),
					onReloadRequested = { },
					onDismissErrorDialog = onDismissErrorDialog,
					showSucceed = false,
					onDismissSucceedDialog = { },
					modifier = modifier
				)
			}
			is UiState.SavingState -> {
				// The spinner is off and the success dialog is on, and closing it goes to
				// onDismissSucceedDialog.
				AccountContent(
					user = uiState.user,
					identifier = uiState.identifier,
					editable = uiState.editable,
					onClickCopyIdentifier = {},
					onUpdateProfileRequested = { _, _ -> },
					onDeleteAccountRequested = { },
					showProgress = false,
					errorData = null,
					onReloadRequested = { },
					onDismissErrorDialog = { },
					showSucceed = true,
					onDismissSucceedDialog = onDismissSucceedDialog,
					modifier = modifier
				)
			}
		}
	}
	
	/**
	 * Lays out the identifier row, the profile fields, and the save and delete buttons in a padded
	 * column, then draws the spinner, success dialog and error dialog after it according to the
	 * flags.
	 */
	@Composable
	fun AccountContent(
		user: User,
		identifier: String?,
		editable: Boolean,
		onClickCopyIdentifier: (String) -> Unit,
		onUpdateProfileRequested: (User, String?) -> Unit,
		onDeleteAccountRequested: () -> Unit,
		showProgress: Boolean,
		errorData: ErrorData?,
		onReloadRequested: () -> Unit,
		onDismissErrorDialog: () -> Unit,
		showSucceed: Boolean,
		onDismissSucceedDialog: () -> Unit,
		modifier: Modifier = Modifier
	) {
		// remember has no keys, so the user argument is copied only the first time this call site
		// composes; a later recomposition with a different user keeps the edited copy. Each field
		// replaces stateUser with a copy that changes one property.
		var stateUser by remember { mutableStateOf(user) }
		// The password field is seeded from the identifier argument, so a null identifier leaves
		// it null and SavingState's "" leaves it empty.
		var password by remember { mutableStateOf(identifier) }
		val commonDistance = 20.dp
		
		Column(
			modifier = modifier.padding(commonDistance),
			verticalArrangement = Arrangement.spacedBy(commonDistance)
		) {
			ConstraintLayout {
				val (labelRef, identifierRef, copyButtonRef) = createRefs()
				
				labelText(
					label = stringResource(id = R.string.label_user_identifier),
					modifier = Modifier.constrainAs(labelRef) {
						top.linkTo(parent.top)
						start.linkTo(parent.start)
					}
				)
				// Shows the identifier from the edited copy; no field changes it, so it matches
				// the argument.
				Text(
					text = stateUser.identifier,
					modifier = Modifier.constrainAs(identifierRef) {
						// Placed 5dp below the label and aligned to the label's start edge.
						top.linkTo(labelRef.bottom, 5.dp)
						start.linkTo(labelRef.start)
					},
					style = LocalBriralixTypography.current.primary
				)
				
				val copyText = stringResource(id = R.string.button_copy)
				val context = LocalContext.current
				val inspectionMode = LocalInspectionMode.current
				// only the fifth value is used, for the copy button
				BriralixColorTheme.palette(1)
				BriralixColorTheme.palette(2)
				BriralixColorTheme.palette(3)
				BriralixColorTheme.palette(4)
				val copyButtonColor = BriralixColorTheme.palette(5)
				BriralixColorTheme.palette(6)
				BriralixColorTheme.palette(7)
				BriralixColorTheme.palette(8)
				if (!inspectionMode) {
					Color(context.primaryColor)
				}
				if (inspectionMode) {
					Color(0xFFF44336)
				} else {
					Color(context.accentColor)
				}
				// The click sends the identifier from the user parameter, not from stateUser.
				OvalOutlinedButton(
					text = copyText,
					color = copyButtonColor,
					onClickButton = { onClickCopyIdentifier(user.identifier) },
					modifier = Modifier
						.defaultMinSize(minWidth = 0.dp, minHeight = 0.dp)
						.constrainAs(copyButtonRef) {
							// Starts 10dp after the identifier and shares its text baseline, so
							// both labels line up on one line.
							start.linkTo(identifierRef.end, 10.dp)
							baseline.linkTo(identifierRef.baseline)
						}
				)
			}
			
			Row(
				horizontalArrangement = Arrangement.spacedBy(commonDistance)
			) {
				// enabled is the negation of editable, so the name fields accept input only when
				// editable is false; weight(1f) splits the row evenly between the two.
				RegistrationProfileTextField(
					label = stringResource(id = R.string.label_last_name),
					value = stateUser.lastName,
					onValueChanged = { lastName ->
						stateUser = stateUser.copy(lastName = lastName)
					},
					keyboardType = KeyboardType.Text,
					modifier = Modifier.fillMaxWidth().weight(1f),
					enabled = !editable
				)
				
				RegistrationProfileTextField(
					label = stringResource(id = R.string.label_first_name),
					value = stateUser.firstName,
					onValueChanged = { firstName ->
						stateUser = stateUser.copy(firstName = firstName)
					},
					keyboardType = KeyboardType.Text,
					modifier = Modifier.fillMaxWidth().weight(1f),
					enabled = !editable,
				)
			}
			
			Row(
				horizontalArrangement = Arrangement.spacedBy(commonDistance)
			) {
				// The gender and date fields get no enabled argument, so the editable flag does
				// not affect them.
				genderField(
					gender = stateUser.gender,
					onValueChanged = { gender ->
						stateUser = stateUser.copy(gender = gender)
					},
					modifier = Modifier.fillMaxWidth().weight(1f),
					label = stringResource(id = R.string.label_gender)
				)
				
				dateField(
					date = stateUser.birthday,
					onValueChanged = { date ->
						stateUser = stateUser.copy(birthday = date)
					},
					modifier = Modifier.fillMaxWidth().weight(1f),
					label = stringResource(id = R.string.label_birthday)
				)
			}
			
			// Postal code, address and phone appear only when editable is false, each with a
			// keyboard suited to its content.
			if (!editable) {
				RegistrationProfileTextField(
					label = stringResource(id = R.string.label_zipcode),
					value = stateUser.zipCode,
					onValueChanged = { zipCode ->
						stateUser = stateUser.copy(zipCode = zipCode)
					},
					keyboardType = KeyboardType.Number,
					modifier = Modifier.fillMaxWidth()
				)
				
				RegistrationProfileTextField(
					label = stringResource(id = R.string.label_address),
					value = stateUser.address,
					onValueChanged = { address ->
						stateUser = stateUser.copy(address = address)
					},
					keyboardType = KeyboardType.Text,
					modifier = Modifier.fillMaxWidth()
				)
				
				RegistrationProfileTextField(
					label = stringResource(id = R.string.label_tel),
					value = stateUser.tel,
					onValueChanged = { tel ->
						stateUser = stateUser.copy(tel = tel)
					},
					keyboardType = KeyboardType.Phone,
					modifier = Modifier.fillMaxWidth()
				)
			}
			
			// Like the name fields, email is enabled only when editable is false.
			RegistrationProfileTextField(
				label = stringResource(id = R.string.label_email),
				value = stateUser.email,
				onValueChanged = { email ->
					stateUser = stateUser.copy(email = email)
				},
				keyboardType = KeyboardType.Email,
				modifier = Modifier.fillMaxWidth(),
				enabled = !editable
			)
			
			// The password field and its helper text appear only when editable is false, with 5dp
			// between them.
			if (!editable) {
				Column(
					verticalArrangement = Arrangement.spacedBy(5.dp)
				) {
					RegistrationProfileTextField(
						label = stringResource(id = R.string.label_password),
						value = password,
						onValueChanged = { password = it },
						keyboardType = KeyboardType.Password,
						modifier = Modifier.fillMaxWidth()
					)
					
					Text(
						text = stringResource(id = R.string.helpertext_password_input),
						style = LocalBriralixTypography.current.tertiary
					)
				}
			}
			
			// An empty password is sent as null, so "" becomes null, "abc1" stays "abc1", and a
			// null password stays null.
			FilledButton(
				text = stringResource(id = R.string.button_save),
				shape = LocalDeprecatedBriralixTypography.current.shapeButton,
				alignment = Modifier.height(50.dp).fillMaxWidth(),
				onClick = {
					onUpdateProfileRequested(
						stateUser,
						password?.takeIf { it.isNotEmpty() }
					)
				}
			)
			
			// Calls the delete callback directly, with no confirmation step in this composable.
			TextButton(
				onClick = onDeleteAccountRequested,
				modifier = Modifier.fillMaxWidth()
			) {
				Text(text = stringResource(id = R.string.button_delete_account))
			}
		}
		
		// The spinner and dialogs come after the Column in the same parent, so they are drawn
		// after the form.
		if (showProgress) {
			ProgressIndicator()
		}
		
		if (showSucceed) {
			ConfirmDialog(
				onDismissRequest = onDismissSucceedDialog,
				text = stringResource(id = R.string.message_account_update),
				confirmButtonText = stringResource(id = R.string.button_ok),
				onConfirmClicked = onDismissSucceedDialog
			)
		}
		
		// The dialog is chosen by the user argument, not the edited copy. If isEmptyObject() is
		// true, it offers Reload and Cancel, and Reload calls onReloadRequested, which only
		// OfflineState forwards. Otherwise it offers a single OK that dismisses the dialog.
		if (errorData != null) {
			if (user.isEmptyObject()) {
				ConfirmDialog(
					onDismissRequest = onDismissErrorDialog,
					title = errorData.title,
					text = errorData.detail,
					confirmButtonText = stringResource(id = R.string.button_reload),
					onConfirmClicked = onReloadRequested,
					dismissButtonText = stringResource(id = R.string.button_cancel),
					onDismissClicked = onDismissErrorDialog
				)
			} else {
				ConfirmDialog(
					onDismissRequest = onDismissErrorDialog,
					title = errorData.title,
					text = errorData.detail,
					confirmButtonText = stringResource(id = R.string.button_ok),
					onConfirmClicked = onDismissErrorDialog
				)
			}
		}
	}
}
