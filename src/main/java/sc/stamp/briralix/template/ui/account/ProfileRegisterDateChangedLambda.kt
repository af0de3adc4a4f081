package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import com.meltenex.app.R
import java.util.Date
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.type.Gender

/**
 * The send button of the profile-register form: with a gender and a birthday, Saving, then the
 * user's profile is updated with them (updateProfile); without one of them, Error with its message.
 */
internal class ProfileRegisterDateChangedLambda(
    private val fragment: ProfileRegisterFragment,
) : (Gender?, Date?) -> Unit {
    override fun invoke(gender: Gender?, date: Date?) {
        val viewModel = fragment.viewModel
        val user = fragment.navArgs.user ?: return
        val missing = if (gender == null) R.string.message_gender_is_required else R.string.message_birthday_is_required
        if (gender == null || date == null) {
            viewModel.uiState.value = RegisterScreen.UiState.Error(gender, date, IllegalArgumentException(fragment.getString(missing)))
            return
        }
        viewModel.uiState.value = RegisterScreen.UiState.Saving(date, gender)
        viewModel.viewModelScope.launch { viewModel.updateProfile(user, date, gender) }
    }
}
