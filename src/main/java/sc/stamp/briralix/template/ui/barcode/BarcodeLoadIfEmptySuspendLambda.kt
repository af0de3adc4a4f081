/*
 * Starts loading only while the view model's state is idle, so repeated calls do not reload.
 */
package sc.stamp.briralix.template.ui.barcode

import app.prirelio.PrireLioViewModel

fun loadIfEmpty(viewModel: PrireLioViewModel) {
    if (viewModel.state.isIdle) {
        viewModel.load()
    }
}
