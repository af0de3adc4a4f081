/*
 * Holds the user and auth repositories, exposed through their interfaces, together with the
 * create-account UI state. The mutable flow is public so that CreateAccountRequestCoroutine can
 * write results while the UI reads uiState.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.AuthRepositoryImpl
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepositoryImpl

class CreateVeldeNorAccountViewModel(
    veldeNorUserRepositoryImpl: VeldeNorUserRepositoryImpl,
    authRepositoryImpl: AuthRepositoryImpl

) : ViewModel() {

    val veldeNorUserRepository: VeldeNorUserRepository = veldeNorUserRepositoryImpl
    val authRepository: AuthRepository = authRepositoryImpl

    /**
     * Returns the same flow object, typed read-only.
     */
    val uiState: StateFlow<CreateAccountScreen.UiState> get() = mutableUiState
    /**
     * Starts in Idle with all seven form fields null.
     */
    val mutableUiState = MutableStateFlow<CreateAccountScreen.UiState>(
        CreateAccountScreen.UiState.Idle(null, null, null, null, null, null, null)
    )

}
