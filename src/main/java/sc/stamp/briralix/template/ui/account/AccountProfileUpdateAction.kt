/*
 * Handles a profile save request that carries a user and an optional promo code. It builds profile
 * update parameters, validates them, and then either starts the update or publishes an error
 * state. Screen state is read from and written to fragment.viewModel.uiState, so this class keeps
 * no state of its own.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters

class AccountProfileUpdateAction(
    val fragment: AccountFragment,
    val context: Context
) : Function2<User, String?, Unit> {
    override fun invoke(user: User, promoCode: String?) {
        val viewModel = fragment.viewModel
        val parameters = UpdateUserParameters.Data.Profile.Builder(user, promoCode)
        val validation = parameters.validate()
        when {
            validation.isValid -> {
                val data = parameters.build()
                // Running in viewModelScope means the update outlives this callback and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    updateProfile(
                        viewModel = viewModel,
                        user = user,
                        promoCode = promoCode,
                        data = data
                    )
                }
            }
            else -> {
                val errorData = ErrorData(null, validation.getMessage(context), null, null)
                val oldState = viewModel.uiState.value
                // On validation failure the previous editable flag is kept, and the submitted
                // promo code goes into the identifier field.
                viewModel.uiState.value = AccountScreen2.UiState.ErrorWithUserState(
                    user = user,
                    identifier = promoCode,
                    editable = oldState.editable,
                    errorData = errorData
                )
            }
        }
    }
}
