/*
 * Holds the social plus registration form state, which starts as Editing with only the email
 * filled in. createUser registers the user with the social plus repository and hands the result to
 * a callback. updateUser then saves the entered profile through UserCreatedCallback, which writes
 * its progress back into this same uiState.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.SocialPlusRepository
import sc.stamp.briralix.data.source.SocialPlusRepositoryImpl
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState
import app.briralix.core.Briralix
import sc.stamp.briralix.data.User

class SocialPlusProfileRegisterViewModel(
   userRepositoryImpl: UserRepositoryImpl,
   socialPlusRepositoryImpl: SocialPlusRepositoryImpl,
   email: String?,
) : ViewModel() {

   val userRepository: UserRepository = userRepositoryImpl
   val socialPlusRepository: SocialPlusRepository = socialPlusRepositoryImpl
   val uiState =
      MutableStateFlow<RegisterUiState>(
         RegisterUiState.Editing(
            user = null,
            profile = RegisterUiState.Profile(
               email = email,
               firstName = null,
               lastName = null,
               birthday = null,
               gender = null
            )
         )
      )
   /**
    * state is the same MutableStateFlow object as uiState, so a write through either one is seen
    * through both.
    */
   val state = uiState

   /**
    * Creates the social plus user with the entered email; onCreated gets the new user, a failure
    * shows its error over the form.
    */
   suspend fun createUser(profile: RegisterUiState.Profile, appId: Int, identifier: String, onCreated: (User) -> Unit) {
      // A null email is sent as an empty string, and the uuid is read from the Briralix auth
      // repository at the time of each call.
      socialPlusRepository.createUser(appId, profile.email ?: "", identifier, Briralix.getAuthRepository().uuid)
         .onSuccess { onCreated(it.data.attributes) }
         .onFailure { uiState.value = RegisterUiState.Failed(null, profile, it) }
   }

   /**
    * Saves the entered profile to a user created before (UserCreatedCallback).
    */
   fun updateUser(user: User, profile: RegisterUiState.Profile) = UserCreatedCallback(this, profile)(user)
}
