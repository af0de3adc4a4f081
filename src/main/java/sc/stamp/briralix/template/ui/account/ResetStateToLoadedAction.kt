/*
 * Wraps the view model's fillEmptyUser call as a no-argument callback.
 */
package sc.stamp.briralix.template.ui.account

class ResetStateToLoadedAction(val viewModel: AccountViewModel) : () -> Unit {

    override fun invoke() = viewModel.fillEmptyUser()
}
