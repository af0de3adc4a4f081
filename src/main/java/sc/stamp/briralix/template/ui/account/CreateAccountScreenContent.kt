/*
 * Renders the create-account screen for the current state and connects its callbacks. Submit goes
 * to CreateAccountSubmitAction, closing the success dialog switches to Editing, and closing the
 * error dialog switches to Idle.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class CreateAccountScreenContent(
    val state: State<CreateAccountScreen.UiState>,
    val fragment: CreateVeldeNorAccountFragment,
    val context: Context
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        CreateAccountScreen.ScreenForState(
            uiState = state.value,
            onClickSubmitButton = CreateAccountSubmitAction(fragment, context),
            onDismissSucceedDialog = CreateAccountEditAction(fragment),
            onDismissErrorDialog = CreateAccountIdleAction(fragment),
            modifier = Modifier.padding(padding),
        )
    }
}
