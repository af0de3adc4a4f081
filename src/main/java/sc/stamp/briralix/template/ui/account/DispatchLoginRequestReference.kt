/*
 * Starts a login by first publishing a Loading state that holds the entered email, password and
 * promotion code, then running LoginRequest in the view model's scope.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DispatchLoginRequestReference(
   private val viewModel: LoginViewModel
) : (String, String, String) -> Unit {

   override fun invoke(email: String, password: String, promotionCode: String) {
      viewModel.loginState.value = LoginScreen2.UiState.Loading(
         email = email,
         password = password,
         promotionCode = promotionCode,
      )
      // Loading is set before launch, so the UI shows it before the coroutine runs.
      viewModel.viewModelScope.launch {
         LoginRequest(
            email = email,
            password = password,
            promotionCode = promotionCode,
            viewModel,
         )
      }
   }

}
