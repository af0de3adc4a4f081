package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.SocialPlusRepository
import sc.stamp.briralix.data.source.SocialPlusRepositoryImpl
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState

class SocialPlusProfileRegisterViewModel(
   userRepositoryImpl: UserRepositoryImpl,
   socialPlusRepositoryImpl: SocialPlusRepositoryImpl,
   email: String?,
) : ViewModel() {

   /**
    * Public so that UserCreatedCallback can call update through this view model.
    */
   val userRepository: UserRepository = userRepositoryImpl
   val socialPlusRepository: SocialPlusRepository = socialPlusRepositoryImpl
   /**
    * Starts editing with no error. Only the email is filled; every other profile field starts
    * null.
    */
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
    * Same flow object as uiState, so a write through either name is seen by both.
    */
   val state = uiState

}
