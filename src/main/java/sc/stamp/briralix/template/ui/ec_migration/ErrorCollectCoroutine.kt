package sc.stamp.briralix.template.ui.ec_migration

import app.ui.util.showErrorMessage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectErrors(
    viewModel: ECMigrationViewModel,
    fragment: ECMigrationFragment
) {
    // Null values are skipped. Every non-null error is shown by the fragment (a dialog; 401 logs out).
    viewModel.errors.collectLatest { error ->
        if (error != null) {
            fragment.showErrorMessage(error, true)
        }
    }
}
