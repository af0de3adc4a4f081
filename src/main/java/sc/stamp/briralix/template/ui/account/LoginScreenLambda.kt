/*
 * Builds the login screen as callable composable objects. The outer one collects the view model's
 * effect flow, runs an effect coroutine for each new value and provides a root navigation
 * controller. The inner one lays the content out in a Scaffold and passes on its padding.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import compose.rememberRootNavigationController
import navigation.LocalRootNavigationController

class LoginScreenLambda(private val fragment: LoginFragment) {
    @Composable
    operator fun invoke() {
        val effectState = fragment.viewModel.effect.collectAsState()
        // Keyed on the effect value, so the coroutine is cancelled and restarted whenever a new
        // value arrives.
        LaunchedEffect(
            key1 = effectState.value,
            block = LoginUiEffectCoroutine(fragment, effectState, null),
        )
        CompositionLocalProvider(
            LocalRootNavigationController provides rememberRootNavigationController(),
        ) {
            // Called inside the provider so the content can read LocalRootNavigationController.
            LoginScaffoldLambda(fragment, effectState)()
        }
    }
}

/**
 * ログイン画面の内容を[Scaffold]で表示する。
 */
class LoginScaffoldLambda(
    private val fragment: LoginFragment,
    private val state: State<LoginUi.UiState>,
) {
    @Composable
    operator fun invoke() {
        Scaffold { paddingValues ->
            LoginContentLambda(fragment, state)(paddingValues)
        }
    }
}
