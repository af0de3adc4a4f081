/*
 * Callable taking an identifier that starts viewModel.delete in the view model's scope and returns
 * without waiting for it.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DeleteAccountReference(
    private val viewModel: DeleteAccountViewModel,
) : (String) -> Unit {

    override fun invoke(identifier: String) {
        viewModel.viewModelScope.launch {
            viewModel.delete(templateId = identifier)
        }
    }
}
