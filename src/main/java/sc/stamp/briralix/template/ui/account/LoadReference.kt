/*
 * Callable wrapper that asks the account view model to load each time it is invoked.
 */
package sc.stamp.briralix.template.ui.account

class LoadReference(
    val viewModel: AccountViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
