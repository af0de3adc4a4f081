/*
 * Hosts the account-creation form inside a Scaffold, rendering the current AccountUiState read
 * from the passed State and routing each user action back to the fragment's view model. Submit
 * actions go through lambda classes built from the fragment and context, while dialog dismissals
 * move the view model between its email and password states.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import sc.stamp.briralix.template.ui.account.AccountScreen.AccountUiState

/**
 * Holds no state of its own, so uiState must be the State the fragment keeps updated, since
 * reading uiState.value inside invoke is what makes the form recompose.
 */
class CreateAccountScreen2(
   private val uiState: State<AccountUiState>,
   private val fragment: CreateAccountFragment,
   private val context: Context
) {

   @Composable
   operator fun invoke() {
      // The Scaffold's content padding is applied to the form through its modifier.
      Scaffold {
         // Dismissing the error or skip dialog goes back to editing; dismissing the success dialog
         // ends the form. The submit lambdas are rebuilt on each recomposition.
         AccountScreen.AccountScreen(
            uiState = uiState.value,
            onClickSubmitButton = CreateAccountSubmitLambda(fragment, context),
            onRequestCreateAccountWithoutPassword = CreateAccountSubmitAlternateLambda(
               fragment,
               context
            ),
            onDismissSucceedDialog = {
               fragment.viewModel.switchToPasswordState()
            },
            onDismissErrorDialog = {
               fragment.viewModel.switchToEmailState()
            },
            onDismissSkipConfirmDialog = {
               fragment.viewModel.switchToEmailState()
            },
            modifier = Modifier.padding(it),
         )
      }
   }

}
