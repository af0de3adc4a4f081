package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountScreen.AccountUiState

/**
 * The create-account screen's effect for each new state: an account made without a promotion code
 * ends the form at once (with one, when its success dialog is dismissed); the ended form starts the
 * shell again.
 */
fun CreateAccountStateCollector(fragment: CreateAccountFragment, uiState: State<AccountUiState>) {
    when (val state = uiState.value) {
        is AccountUiState.PromoCodeSucceededState -> if (state.promoCode.isNullOrEmpty()) {
            fragment.viewModel.switchToPasswordState()
        }
        is AccountUiState.IdleState -> TemplateActivity.Launcher.start(fragment.requireActivity())
        else -> Unit
    }
}
