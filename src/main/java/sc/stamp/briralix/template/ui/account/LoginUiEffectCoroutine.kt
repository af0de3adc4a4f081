/*
 * Acts on the login UiState current at each call to run. A completed login opens TemplateActivity
 * from the fragment's activity, and the loaded, loading and error states do nothing here.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.TemplateActivity

class LoginUiEffectCoroutine(
   private val fragment: LoginFragment,
   private val uiState: State<UiState>
) {

   fun run() {
      when (val value = uiState.value) {

         is UiState.LoadedState, is UiState.LoadingState2 -> {
         }

         // Without a promotion code the state is cleared right away.
         is UiState.SucceedState -> {
            if (value.promotionCode.isEmpty()) {
               fragment.viewModel.clearError()
            }
         }

         is UiState.ErrorState -> {
         }

         is UiState.CompletedState -> TemplateActivity.start(fragment.requireActivity())

      }
   }

}
