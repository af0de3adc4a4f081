/*
 * Callback that asks the login view model to mark its UI state completed.
 */
package sc.stamp.briralix.template.ui.account

class SetUiStateCompletedAction(
    private val viewModel: LoginViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setUiStateAsCompleted()
    }
}
