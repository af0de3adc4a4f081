package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

class ProfileRegisterScreen(
   private val fragment: ProfileRegisterFragment
) {

   @Composable
   operator fun invoke() {
      val viewModel = fragment.viewModel
      val uiState = viewModel.uiStateFlow.collectAsState()

      // Keyed on the state value, so a new state cancels the running collector and starts a fresh
      // one.
      LaunchedEffect(uiState.value) {
         ProfileRegisterStateCollector(fragment, uiState)
      }

      CompositionLocalProvider(a0.k0_2.a_5 provides ac.b_2.q()) {
         Scaffold {
            // A gender touch copies date and gender from uiStateFlow at touch time and writes them
            // into uiState as Ready. It does not read the collected snapshot.
            RegisterScreen(
               state = uiState.value,
               openDatePicker = ProfileRegisterDateChangedLambda(fragment),
               onGenderTouched = {
                  val currentState = viewModel.uiStateFlow.value
                  viewModel
                     .uiState
                     .value = UiState.Ready(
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
