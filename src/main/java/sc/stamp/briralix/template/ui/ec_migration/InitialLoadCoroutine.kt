/*
 * Loads the template card only while its state is INIT, and viewModelScope lets the load outlive
 * the composition.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.data.LoadingState

internal suspend fun initialLoad(viewModel: ECMigrationViewModel) {
    if (viewModel.state.pointCardDataLoadingState == LoadingState.INIT) {
        viewModel.viewModelScope.launch { viewModel.loadTemplateCard() }
    }
}
