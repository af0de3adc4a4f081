/*
 * Builds the profile registration screen. It collects the view model's uiStateFlow as Compose
 * state, renders RegisterContent from it inside AppTheme, and hands each new state to
 * ProfileRegisterStateCollector.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import theme.AppTheme

class ProfileRegisterScreen(
   private val fragment: ProfileRegisterFragment
) {

   @Composable
   operator fun invoke() {
      val viewModel = fragment.viewModel
      val uiState = viewModel.uiStateFlow.collectAsState()

      // Keyed on the state value, so each change cancels the previous effect and creates the
      // collector again with the same State object.
      LaunchedEffect(uiState.value) {
         ProfileRegisterStateCollector(fragment, uiState)
      }

      AppTheme {
         // Submit is handled by ProfileRegisterDateChangedLambda built from the fragment, while
         // this screen renders only from uiStateFlow.
         Scaffold {
            // Dismissing the error dialog copies date and gender from uiStateFlow at that time and
            // writes them into uiState as Ready. It does not read the collected snapshot.
            RegisterScreen.RegisterContent(
               uiState = uiState.value,
               onClickSubmitButton = ProfileRegisterDateChangedLambda(fragment),
               onDismissErrorDialog = {
                  val currentState = viewModel.uiStateFlow.value
                  viewModel
                     .uiState
                     .value = RegisterScreen.UiState.Ready(
                        date = currentState.date,
                        gender = currentState.gender,
                     )
               },
               modifier = Modifier.padding(it),
            )
         }
      }
   }

}
