/*
 * No-argument callback that triggers the view model's load each time it is invoked.
 */
package sc.stamp.briralix.template.ui.barcode

import app.prirelio.PrireLioViewModel

class LoadFunction(
    private val viewModel: PrireLioViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
