/*
 * Collects the view model's events until its coroutine is cancelled, showing a short copy snackbar
 * with an OK action for each true value and ignoring false ones; showSnackbar suspends until
 * dismissed, so emissions are handled one at a time.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.meltenex.app.R

internal suspend fun collectCopyResults(
    viewModel: ECMigrationViewModel,
    scaffoldState: ScaffoldState,
    fragment: ECMigrationFragment
) {
    viewModel.events.collect { copySuccess ->
        if (copySuccess) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = fragment.getString(R.string.message_copy_barcode),
                actionLabel = fragment.getString(R.string.button_ok),
                duration = SnackbarDuration.Short
            )
        }
    }
}
