/*
 * Decides what the account screen does when it checks the current user. A user that is not an
 * empty object triggers fillEmptyUser on the view model. A null or empty user pops the back stack
 * instead.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController

class AccountUserCheckAction(
    val fragment: AccountFragment,
    val state: State<AccountScreen2.UiState>
) : () -> Unit {
    override fun invoke() {
        val user = state.value.user
        when {
            user != null -> {
                val isEmpty = user.isEmptyObject()
                when {
                    !isEmpty -> {
                        fragment.viewModel.fillEmptyUser()
                    }
                    else -> {
                        fragment.findNavController().popBackStack()
                    }
                }
            }
            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
