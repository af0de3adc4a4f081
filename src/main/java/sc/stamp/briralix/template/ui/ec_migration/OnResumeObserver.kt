/*
 * Refetches the migration token on each ON_RESUME event and ignores every other lifecycle event.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.Lifecycle

internal class OnResumeObserver(
    private val viewModel: ECMigrationViewModel
) : (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {

        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.fetchMigrationToken()
        }
    }
}
