package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State

/**
 * Acts on each profile-register state: Empty takes the gender and birthday the user already has
 * (from the "user" argument) into the form; Saved tells the activity the profile is registered.
 */
internal fun ProfileRegisterStateCollector(fragment: ProfileRegisterFragment, uiState: State<RegisterScreen.UiState>) {
    when (uiState.value) {
        is RegisterScreen.UiState.Empty -> fragment.navArgs.user.let {
            fragment.viewModel.uiState.value = RegisterScreen.UiState.Ready(date = it?.birthday, gender = it?.gender)
        }
        is RegisterScreen.UiState.Saved -> (fragment.activity as? ProfileRegisterFragment.OnRegisteredListener)?.onRegistered()
        else -> Unit
    }
}
