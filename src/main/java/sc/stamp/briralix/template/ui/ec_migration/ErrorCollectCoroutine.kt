package sc.stamp.briralix.template.ui.ec_migration

import androidx.activity.r_2
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectErrors(
    viewModel: ECMigrationViewModel,
    fragment: ECMigrationFragment
) {
    // Null values are skipped. Every non-null error is passed to r_2.F together with the fragment.
    viewModel.errors.collectLatest { error ->
        if (error != null) {
            r_2.F(fragment, error, true)
        }
    }
}
