package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * The template log-in screen of LoginFragment: the form of LoginContent in a Scaffold. A log-in
 * without a promotion code completes at once (with one, when its dialog is dismissed); Completed
 * starts the shell again.
 */
@Composable
fun LoginScreen(fragment: LoginFragment) {
    val uiState = fragment.viewModel.currentState.collectAsState()

    LaunchedEffect(uiState.value) {
        when (val state = uiState.value) {
            is LoginScreen2.UiState.Succeed -> if (state.promotionCode.isEmpty()) {
                fragment.viewModel.setUiStateAsCompleted()
            }
            is LoginScreen2.UiState.Completed -> TemplateActivity.Launcher.start(fragment.requireActivity())
            else -> Unit
        }
    }
    Scaffold { paddingValues ->
        LoginContent(fragment, uiState)(paddingValues)
    }
}
