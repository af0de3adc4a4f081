/*
 * Reacts to the current login state. A Succeed state without a promotion code is moved on to
 * Completed. A Completed state starts the main template activity, or launches profile registration
 * with the user attached when birthday or gender is missing. Loaded, Loading and Error need no
 * action.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Intent
import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.TemplateActivity

fun LoginStateCoroutine(fragment: LoginVeldeNorFragment, state: State<LoginScreen2.UiState>) {
    when (val uiState = state.value) {
        is LoginScreen2.UiState.Loaded -> Unit
        is LoginScreen2.UiState.Loading -> Unit
        is LoginScreen2.UiState.Succeed -> {
            // A non-empty promotion code leaves the state at Succeed, so nothing moves on from
            // here.
            if (uiState.promotionCode.isEmpty()) {
                fragment.viewModel.setUiStateAsCompleted()
            }
        }
        is LoginScreen2.UiState.Error -> Unit
        is LoginScreen2.UiState.Completed -> {
            val user = uiState.user
            val hasBirthday = user.birthday != null
            val hasGender = user.gender != null
            when {
                hasBirthday && hasGender -> {
                    TemplateActivity.Launcher.start(fragment.requireActivity())
                }
                else -> {
                    // Profile is incomplete, so ask the user to register the missing fields
                    val activity = fragment.activity
                    // If the fragment is no longer attached to an activity, the registration
                    // launch is skipped.
                    activity?.let {
                        val intent = Intent(it, ProfileRegisterActivity::class.java).apply {
                            putExtra("sc.stamp.briralix.template.intent_user", user)
                        }
                        fragment.resultLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
