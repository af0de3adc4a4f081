/*
 * Asks the fragment's view model to load the user while the observed account state is EmptyState;
 * any other state is left alone.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.account.AccountScreen2.UiState

class AccountStateObserver(private val fragment: AccountFragment, private val state: State<UiState>) {
    fun observe() {
        when (state.value) {
            is UiState.EmptyState -> fragment.viewModel.loadUser()
            else -> Unit
        }
    }
}
