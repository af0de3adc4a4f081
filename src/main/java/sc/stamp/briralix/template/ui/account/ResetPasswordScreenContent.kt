/*
 * Draws the reset password screen for the current state and wires its callbacks. Submit goes to
 * the submit handler, closing the success dialog navigates back, and closing the error dialog
 * returns to editing with the same email.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun ResetPasswordScreenContent(
    padding: PaddingValues,
    state: State<sc.stamp.briralix.template.ui.account.ResetPasswordScreen.ResetPasswordState>,
    fragment: ResetPasswordFragment
) {
    sc.stamp.briralix.template.ui.account.ResetPasswordScreen.showState(
        uiState = state.value,
        onClickSubmitButton = ResetPasswordSubmitHandler(fragment),
        onDismissSuccessDialog = ResetPasswordNavigateBack(fragment),
        onDismissErrorDialog = ResetPasswordSentAction(fragment),
        modifier = Modifier.padding(padding)
    )
}
