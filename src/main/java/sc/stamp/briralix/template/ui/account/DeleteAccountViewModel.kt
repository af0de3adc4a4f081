/*
 * Deletes a template through the user repository and, if that succeeds, ends the session by
 * logging out and clearing the Briralix auth session. Progress is exposed as a Compose state
 * value, and the failure cause is published separately on errorFlow.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

class DeleteAccountViewModel(
   userRepositoryImpl: UserRepositoryImpl
) : ViewModel() {

   private val userRepository: UserRepository = userRepositoryImpl
   val state = mutableStateOf<DeleteState>(DeleteState.DeleteIdle)
   private val _errorFlow = MutableStateFlow<Throwable?>(null)
   val errorFlow = _errorFlow.asStateFlow()

   /**
    * Runs in viewModelScope, so the work is cancelled when the view model is cleared. Every state
    * set here carries templateId as its comment, which leaves DeleteIdle as the only state with a
    * null comment.
    */
   fun delete(templateId:String) {
      viewModelScope.launch {
         state.value = DeleteState.Loading(comment = templateId)
         userRepository.deleteTemplate(templateId).onSuccess {
            // AccountDeleted is set only after both logout and clearSession have been called, in
            // that order.
            userRepository.logout()
            Briralix.getAuthRepository().clearSession()
            state.value = DeleteState.AccountDeleted(comment = templateId)
         }.onFailure {
            ErrorLogger.logException(it)
            // errorFlow keeps the last failure until another failure replaces it, because a later
            // success does not reset it.
            _errorFlow.value = it
            state.value = DeleteState.Error(comment = templateId)
         }
      }
   }

   sealed interface DeleteState {
      val comment: String?

      object DeleteIdle : DeleteState {
         override val comment: String? = null
      }

      data class Loading(override val comment: String) : DeleteState
      data class AccountDeleted(override val comment: String) : DeleteState
      data class Error(override val comment: String) : DeleteState
   }

}
