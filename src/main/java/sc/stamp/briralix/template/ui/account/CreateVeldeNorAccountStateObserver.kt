/*
 * Starts TemplateActivity from the fragment's activity once the create-account state is Success;
 * other states do nothing. requireActivity throws if the fragment is detached.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.TemplateActivity

class CreateVeldeNorAccountStateObserver(
    private val fragment: CreateVeldeNorAccountFragment,
    private val state: State<CreateAccountScreen.UiState>,
) {
    fun observe() {
        when (state.value) {
            is CreateAccountScreen.UiState.Success -> TemplateActivity.Launcher.start(fragment.requireActivity())
            else -> Unit
        }
    }
}
