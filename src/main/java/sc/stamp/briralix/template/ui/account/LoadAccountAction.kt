/*
 * Wraps the view model's loadUser call as a no-argument callback.
 */
package sc.stamp.briralix.template.ui.account

class LoadAccountAction(val viewModel: AccountViewModel) : () -> Unit {

    override fun invoke() = viewModel.loadUser()
}
