package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.SpConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

class AccountViewModel(
    userRepository: UserRepositoryImpl,
) : ViewModel() {

    /**
     * Held as the interface type so the rest of the class depends only on UserRepository.
     */
    private val userRepository: UserRepository = userRepository

    /**
     * Editing is allowed only when at least one of the two shop flags is enabled.
     */
    private val uiState = MutableStateFlow<AccountUiState>(
        AccountUiState.Initial(
            editable = SpConfig.application().isShopifyEnabled || SpConfig.application().isVeldeNorEnabled,
        )
    )

    val state: StateFlow<AccountUiState> = uiState

    fun loadUser() {
        viewModelScope.launch {
            // Loading keeps the previous user, or User.EMPTY before any load, so a user is always
            // present while fetching.
            uiState.update { state ->
                AccountUiState.Loading(
                    user = state.user ?: User.EMPTY,
                    message = null,
                    editable = state.editable,
                )
            }
            val result = userRepository.getUser()
            result.onSuccess { data ->
                uiState.update {
                    AccountUiState.Loaded(
                        user = data.attributes,
                        message = null,
                        editable = uiState.value.editable,
                    )
                }
            }
            result.exceptionOrNull()?.also { e ->
                uiState.update {
                    // Failed carries no user, so a failed load clears the user from the state.
                    AccountUiState.Failed(
                        editable = uiState.value.editable,
                        error = e,
                    )
                }
            }
        }
    }

    /**
     * Switches to Loaded without fetching, keeping the current user and message and using
     * User.EMPTY when there is no user.
     */
    fun fillEmptyUser() {
        uiState.update {
            AccountUiState.Loaded(
                user = uiState.value.user ?: User.EMPTY,
                message = uiState.value.message,
                editable = uiState.value.editable,
            )
        }
    }
}
