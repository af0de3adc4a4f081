/*
 * Shows a short snackbar with the copy message and an OK button each time the view model's event
 * flow emits true.
 */
package sc.stamp.briralix.template.ui.barcode

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.platform.ComposeView
import app.prirelio.PrireLioViewModel
import com.meltenex.app.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun launchBarcodeCopy(
    viewModel: PrireLioViewModel,
    snackbarState: ScaffoldState,
    view: ComposeView,
) {
    // Suspends while collecting, so it returns only when eventFlow completes or the calling
    // coroutine is cancelled.
    viewModel.eventFlow.collect(CopySnackbarCollector(snackbarState, view))
}

class CopySnackbarCollector(
    private val snackbarState: ScaffoldState,
    private val view: ComposeView,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored; showSnackbar suspends until the snackbar is dismissed, so
        // later events wait behind it.
        if (value) {
            snackbarState.snackbarHostState.showSnackbar(
                view.context.getString(R.string.message_copy_barcode),
                view.context.getString(R.string.button_ok),
                SnackbarDuration.Short,
            )
        }
    }
}
