/*
 * Renders the account screen of an AccountFragment as a composable lambda. It collects the
 * fragment's view model state, passes it to observeOf whenever its value changes, and draws a
 * Scaffold inside a LocalRepresentative provider. The Scaffold's content is built by
 * AccountScreenContent from the same state, context, scaffold state and coroutine scope.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

internal class AccountScreen(
    private val fragment: AccountFragment,
) : @Composable () -> Unit {

    /**
     * A getter, not a stored field, so viewModelOf is called again on every access.
     */
    private val viewModel get() = AccountFragment.viewModelOf(fragment)

    @Composable
    override fun invoke() {
        val uiState = viewModel.state.collectAsState()
        val scaffoldState = rememberScaffoldState()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        // Keyed on the state value, so each change cancels the running effect and starts observeOf
        // again with the new value.
        LaunchedEffect(uiState.value) {
            observeOf(uiState = uiState, fragment = fragment)
        }

        val representative = rememberRepresentative()
        CompositionLocalProvider(LocalRepresentative provides representative) {
            Scaffold(
                scaffoldState = scaffoldState,
                content = AccountScreenContent(
                    context = context,
                    scaffoldState = scaffoldState,
                    uiState = uiState,
                    coroutineScope = coroutineScope,
                    fragment = fragment,
                ),
            )
        }
    }
}
