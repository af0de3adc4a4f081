package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable

/**
 * The delete account screen of DeleteAccountFragment: the form for the view model's state; the
 * confirmed comment is sent through DeleteAccountReference, and once the account is deleted the
 * app starts again.
 */
@Composable
internal fun DeleteAccountProviderLambda(fragment: DeleteAccountFragment, viewModel: DeleteAccountViewModel) {
    DeleteAccountComposables.DeleteAccountScreen(
        uiState = viewModel.state.value,
        onDeleteRequested = DeleteAccountReference(viewModel),
        onAccountDeleted = RestartAppReference(fragment),
    )
}
