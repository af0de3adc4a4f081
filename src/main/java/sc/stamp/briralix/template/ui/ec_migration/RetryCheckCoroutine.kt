package sc.stamp.briralix.template.ui.ec_migration

import sc.stamp.briralix.template.data.LoadingState

internal suspend fun retryCheck(viewModel: ECMigrationViewModel) {

    // Fetches the token only while it has not been loaded yet
    if (viewModel.state.migrationTokenLoadingState == LoadingState.INIT) {
        // OnResumeObserver also fetches on every resume, whatever this state is.
        viewModel.fetchMigrationToken()
    }
}
