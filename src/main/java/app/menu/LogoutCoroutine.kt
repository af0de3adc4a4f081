/*
 * Logs out through the ViewModel's repository, then emits a one-shot logout event; setting value
 * needs the main thread.
 */
package app.menu

import app.ui.util.ConsumableEvent

class LogoutCoroutine(private val viewModel: AuthErrorViewModel) {
    fun run() {
        viewModel.userRepository.logout()
        viewModel.mutableLogoutEvent.value = ConsumableEvent(Unit)
    }
}
