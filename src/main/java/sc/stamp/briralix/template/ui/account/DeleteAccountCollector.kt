/*
 * Forwards each non-null error emitted by errorFlow to the fragment's showError, passing true, and
 * ignores null emissions.
 */
package sc.stamp.briralix.template.ui.account

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DeleteAccountCollector(
    viewModel: DeleteAccountViewModel,
    fragment: DeleteAccountFragment,
) {
    viewModel.errorFlow.collectLatest { error ->
        error ?: return@collectLatest

        fragment.showError(error, true)
    }
}
