/*
 * Handles the create-account submit button. It builds full user-creation parameters from the form
 * values and validates them. If they are valid, it sets the Submitting state and then launches the
 * request in the view model's scope. If they are invalid, it sets a Failure state that holds a
 * localized message and every entered value, so the form can be shown again unchanged.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.type.Gender

class CreateAccountSubmitAction(
    val fragment: CreateVeldeNorAccountFragment,
    val context: Context
) : (Gender?, String?, String?, Date?, String?, String?, String?) -> Unit {
    override fun invoke(
        gender: Gender?,
        lastName: String?,
        firstName: String?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?
    ) {
        val viewModel = fragment.viewModel
        val builder = CreateUserParameters.Data.Full.Builder(
            email = email,
            password = password,
            birthday = birthday,
            gender = gender,
            lastName = lastName,
            firstName = firstName
        )
        // The promo code is not passed to the builder, so it plays no part in validation.
        val validation = builder.validate(true)
        when {
            validation.isValid -> {
                // If build() returns null even though validation passed, nothing happens: there is
                // no state change and no request.
                builder.build()?.let { userParams ->
                    viewModel.mutableUiState.value = CreateAccountScreen.UiState.Submitting(
                        gender = gender,
                        lastName = lastName,
                        firstName = firstName,
                        birthday = birthday,
                        email = email,
                        password = password,
                        promoCode = promoCode
                    )
                    // Submitting is set before the launch, so the screen shows the pending request
                    // before the coroutine runs. The request also receives each raw field
                    // alongside the built parameters.
                    viewModel.viewModelScope.launch {
                        CreateAccountRequestCoroutine(
                            viewModel = viewModel,
                            parameters = userParams,
                            promoCode = promoCode,
                            gender = gender,
                            lastName = lastName,
                            firstName = firstName,
                            birthday = birthday,
                            email = email,
                            password = password
                        )
                    }
                }
            }
            else -> {
                // ErrorData holds only the validation message; its other three fields are left
                // null.
                val errorData = ErrorData(null, validation.getMessage(context), null, null)
                viewModel.mutableUiState.value = CreateAccountScreen.UiState.Failure(
                    gender = gender,
                    lastName = lastName,
                    firstName = firstName,
                    birthday = birthday,
                    email = email,
                    password = password,
                    promoCode = promoCode,
                    errorData = errorData
                )
            }
        }
    }
}
