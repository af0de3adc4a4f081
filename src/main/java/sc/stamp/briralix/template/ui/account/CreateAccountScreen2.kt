package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class CreateAccountScreen2(
   private val uiState: State<AccountUiState>,
   private val fragment: CreateAccountFragment,
   private val context: Context
) {

   @Composable
   operator fun invoke() {
      // Scaffold padding is applied so content is not drawn under its bars.
      Scaffold {
         // Editing either name calls resetState. The submit lambdas are rebuilt on each
         // recomposition.
         AccountScreen(
            uiState = uiState.value,
            onSubmitted = CreateAccountSubmitLambda(fragment, context),
            onAlternativeSubmitted = CreateAccountSubmitAlternateLambda(
               fragment,
               context
            ),
            openCalendarDialog = {
               fragment.viewModel.openCalendarDialog()
            },
            onFname = {
               fragment.viewModel.resetState()
            },
            onLname = {
               fragment.viewModel.resetState()
            },
            modifier = Modifier.padding(it),
         )
      }
   }

}
