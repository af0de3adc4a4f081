/*
 * Builds the social profile registration screen: a Scaffold whose content renders the current
 * RegisterUiState with a register action and a dismiss action. The register action validates the
 * entered name. When it passes, it creates a user through the view model if the state has none, or
 * updates the existing one. When it fails, it writes a Failed state carrying the joined error
 * messages. The dismiss action resets the state to Editing with the same user and profile.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi as SocialPlusProfileRegisterScreen
import sc.stamp.briralix.template.ui.account.RegistrationScreenUi.RegisterUiState
import template.TemplateConfig

internal class SocialPlusRegisterScaffold(
    private val uiState: State<RegisterUiState>,
    private val fragment: SocialPlusProfileRegisterFragment,
    private val context: Context,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Scaffold(
            content = { paddingValues ->
                SocialPlusProfileRegisterScreen.Content(
                    uiState.value,
                    SocialPlusProfileRegisterAction(fragment, context),
                    SocialPlusProfileDismissAction(fragment),
                    Modifier.padding(paddingValues),
                )
            },
        )
    }
}

internal class SocialPlusProfileRegisterAction(
    private val fragment: SocialPlusProfileRegisterFragment,
    private val context: Context,
) : (RegisterUiState.Profile) -> Unit {

    override fun invoke(profile: RegisterUiState.Profile) {
        // A missing TemplateConfig instance throws at the !!, and a template id that is not an
        // integer ends the action without any state change.
        val appId = TemplateConfig.instance!!.templateId.toIntOrNull() ?: return
        val viewModel = fragment.viewModel
        // A missing fragment argument becomes an empty identifier.
        val identifier = fragment.arguments?.getString("social_plus_identifier") ?: ""

        // Registration goes ahead only when every validation passes
        val results = sequenceOf(RegisterUiState.Profile.nameValidator.validate(profile.name))
        val isValid = results.all { it.isValid }
        val errorMessageIds = results.flatMap { it.messageResourceIds }.toList()

        val state = viewModel.uiState
        if (isValid) {
            val user = state.value.user
            // With no user in the state, a new user is created and the UserCreatedCallback built
            // from the view model and profile is passed along. Otherwise, the existing user is
            // updated with the profile.
            if (user == null) {
                val onCreated = UserCreatedCallback(viewModel, profile)
                viewModel.viewModelScope.launch {
                    viewModel.createUser(profile, appId, identifier, onCreated)
                }
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.updateUser(user, profile)
                }
            }
        } else {
            // Each message id is resolved to text and the texts are joined one per line, so two
            // failed checks give a two-line message.
            val message = errorMessageIds.map { context.getString(it) }.joinToString("\n")
            state.value = RegisterUiState.Failed(
                user = state.value.user,
                profile = profile,
                errorData = ErrorData(null, message, null, null),
            )
        }
    }
}

internal class SocialPlusProfileDismissAction(
    private val fragment: SocialPlusProfileRegisterFragment,
) : () -> Unit {

    override fun invoke() {
        val state = fragment.viewModel.uiState
        val user = state.value.user
        val profile = state.value.profile
        state.value = RegisterUiState.Editing(user, profile)
    }
}
