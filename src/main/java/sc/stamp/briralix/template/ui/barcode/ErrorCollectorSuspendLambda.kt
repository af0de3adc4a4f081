/*
 * Shows each error emitted by the view model's scope flow in the fragment, and skips null values.
 */
package sc.stamp.briralix.template.ui.barcode

import app.prirelio.PrireLioViewModel
import app.ui.util.showErrorMessage
import kotlinx.coroutines.flow.collectLatest

suspend fun collectErrors(
    viewModel: PrireLioViewModel,
    fragment: PrireLioFragment,
) {
    viewModel.scope.collectLatest { error ->
        if (null != error) {
            fragment.showErrorMessage(error, true)
        }
    }
}
