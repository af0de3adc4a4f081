/*
 * Saves a user's birth date and gender through the repository, then moves the registration state
 * to Saved or Error.
 */
package sc.stamp.briralix.template.ui.account

import java.util.Date
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.data.type.Gender

suspend fun ProfileRegisterViewModel.updateProfile(
    user: User,
    birthDate: Date,
    gender: Gender,
) {
    val profile = UpdateUserParameters.Data.Profile(
        user,
        birthday = birthDate,
        gender = gender,
    )

    // Success and failure are checked separately: success sets Saved, and a failed result sets
    // Error with its exception plus the gender and birth date.
    userRepository.update(profile).also { result ->
        if (result.isSuccess) {
            uiState.value = RegisterScreen.UiState.Saved(birthDate, gender)
        }
        result.exceptionOrNull()?.let { error ->
            uiState.value = RegisterScreen.UiState.Error(gender, birthDate, error)
        }
    }
}
