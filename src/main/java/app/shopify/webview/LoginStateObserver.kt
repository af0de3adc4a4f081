package app.shopify.webview

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.briralix.core.Briralix
import app.shopify.webview.AccountScreen.UiState

// On resume, sets the UI state depending on the user login state from settings.
class LoginStateObserver(private val loginState: MutableState<UiState>): (Lifecycle.Event) -> Unit {
    override fun invoke(event: Lifecycle.Event) {
        // Every other lifecycle event leaves the state untouched; logged in gives ReloadState,
        // otherwise FormState.
        if (event == Lifecycle.Event.ON_RESUME) {
            loginState.value = if (Briralix.getAuthRepository().isLoggedIn) {
                UiState.ReloadState
            } else {
                UiState.FormState
            }
        }
    }
}
