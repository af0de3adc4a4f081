/*
 * Callable wrapper that marks the login view model's state as completed.
 */
package sc.stamp.briralix.template.ui.account

class SetUiStateCompletedReference(
    val viewModel: LoginVeldeNorViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setUiStateAsCompleted()
    }
}
