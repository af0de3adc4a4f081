/*
 * Wraps the account screen content in a Scaffold and passes the scaffold's content padding
 * through, so the content is laid out inside it.
 */
package app.shopify.webview

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun ScreenLambda(
    viewModel: BaseComposeFragment,
    state: State<AccountScreen.UiState>,
) {
    Scaffold { values ->
        ScreenContentLambda(
            viewModel = viewModel,
            state = state,
            values = values,
        )
    }
}
