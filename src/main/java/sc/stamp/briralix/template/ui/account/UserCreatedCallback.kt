/*
 * Saves the registration form fields onto a newly created user. It launches in the view model's
 * scope and sets uiState to Completed with the user and form. It then sends a profile update built
 * from the form and replaces that state with Saving on success, or with Failed carrying the cause
 * on failure.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState.Completed
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState.Failed
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState.Profile
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState.Saving

class UserCreatedCallback(
   private val viewModel: SocialPlusProfileRegisterViewModel,
   private val formState: Profile,
) : (User) -> Unit {

   override fun invoke(createdUser: User) {
      viewModel.viewModelScope.launch {
         val user = createdUser

         // Completed is set before the update request is sent, so observers see it for as long as
         // the request is running.
         viewModel.uiState.value = Completed(user, formState)

         viewModel.userRepository
            .update(
               parameters = UpdateUserParameters.Data.Profile(
                  user,
                  formState.firstName,
                  formState.lastName,
                  formState.email,
                  birthday = formState.birthday,
                  gender = formState.gender,
               ),
            )
            .onSuccess {
               viewModel.uiState.value = Saving(user, formState)
            }
            .onFailure { throwable ->
               viewModel.uiState.value =
                  Failed(user, formState, throwable)
            }
      }
   }

}
