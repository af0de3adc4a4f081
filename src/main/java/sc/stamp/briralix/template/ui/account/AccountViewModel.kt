package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.template.ui.account.AccountScreen2.UiState

class AccountViewModel(
    userRepository: UserRepositoryImpl,
) : ViewModel() {

    /**
     * Held as the interface type so the rest of the class depends only on UserRepository.
     */
    val userRepository: UserRepository = userRepository

    /**
     * Editing is allowed only when at least one of the two shop flags is enabled.
     */
    val uiState = MutableStateFlow<UiState>(
        UiState.EmptyState(
            editable = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyEnabled ||
                Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isVeldeNorEnabled,
        )
    )

    val state: StateFlow<UiState> = uiState

    fun loadUser() {
        viewModelScope.launch {
            // EditingState (shown with the progress indicator) keeps the previous user, or
            // User.EMPTY before any load, so a user is always present while fetching.
            uiState.update { state ->
                UiState.EditingState(
                    user = state.user ?: User.EMPTY,
                    identifier = null,
                    editable = state.editable,
                )
            }
            val result = userRepository.getUser()
            result.onSuccess { data ->
                uiState.update {
                    UiState.LoadedState(
                        user = data.attributes,
                        identifier = null,
                        editable = uiState.value.editable,
                    )
                }
            }
            result.exceptionOrNull()?.also { e ->
                uiState.update {
                    // OfflineState carries no user, so a failed load clears the user from the state.
                    UiState.OfflineState(
                        editable = uiState.value.editable,
                        throwable = e,
                    )
                }
            }
        }
    }

    /**
     * Switches to LoadedState without fetching, keeping the current user and identifier and using
     * User.EMPTY when there is no user.
     */
    fun fillEmptyUser() {
        uiState.update {
            UiState.LoadedState(
                user = uiState.value.user ?: User.EMPTY,
                identifier = uiState.value.identifier,
                editable = uiState.value.editable,
            )
        }
    }
}
