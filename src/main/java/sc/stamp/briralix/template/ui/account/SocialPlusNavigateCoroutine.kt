/*
 * Reports a finished registration to the host activity. When the state is Saving, it calls
 * onRegistered if the activity implements RegisterListener; otherwise it does nothing, including
 * when no activity is attached.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi as SocialPlusProfileRegisterScreen
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterFragment.RegisterListener

suspend fun SocialPlusNavigateCoroutine(
    fragment: SocialPlusProfileRegisterFragment,
    uiState: State<SocialPlusProfileRegisterScreen.RegisterUiState>,
) {
    if (uiState.value is SocialPlusProfileRegisterScreen.RegisterUiState.Saving) {
        (fragment.activity as? RegisterListener)?.onRegistered()
    }
}
