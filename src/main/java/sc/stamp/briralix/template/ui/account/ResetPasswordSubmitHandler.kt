/*
 * Runs ResetPasswordRequestCoroutine with the view model and email inside viewModelScope, so the
 * work follows the view model's lifetime rather than the view's.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetPasswordSubmitHandler(private val fragment: ResetPasswordFragment) : (String) -> Unit {
    override fun invoke(email: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { ResetPasswordRequestCoroutine(viewModel, email) }
    }
}
