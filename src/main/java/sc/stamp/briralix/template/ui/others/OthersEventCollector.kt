/*
 * Runs a load step that depends on the UI state. Idle starts loading the template app items, and
 * LoadedItems starts loading unread messages. The effect is keyed on the state value, so it
 * restarts each time the value changes, and other states do nothing.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun OthersFragment.OthersEventCollector(
    uiState: State<OtherItemsContent.UiState>
) {
    LaunchedEffect(uiState.value) {
        when (uiState.value) {
            is OtherItemsContent.UiState.Idle -> {
                viewModel.loadTemplateAppItems()
            }
            is OtherItemsContent.UiState.LoadedItems -> {
                viewModel.loadUnreadMessages()
            }
            else -> {}
        }
    }
}
