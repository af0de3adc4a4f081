package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters

class UserCreatedCallback(
   private val viewModel: SocialPlusProfileRegisterViewModel,
   private val formState: Profile,
) : (User) -> Unit {

   /**
    * Runs in the view model's scope, so the update is cancelled if that view model is cleared.
    */
   override fun invoke(createdUser: User) {
      viewModel.viewModelScope.launch {
         val user = createdUser

         // Completed is published before the profile update starts. A successful update moves to
         // Saving, and a failed one moves to Failed with the throwable.
         viewModel.uiState.value = Completed(user, formState)

         viewModel.userRepository
            .update(
               request = UpdateUserParameters.Data.Profile(
                  user,
                  formState.firstName,
                  formState.lastName,
                  formState.email,
                  phone = formState.phone,
                  dayOfBirth = formState.birthday,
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
