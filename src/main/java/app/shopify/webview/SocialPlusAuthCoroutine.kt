/*
 * Authenticates a provider certificate through the social plus repository. The outcome becomes an
 * event on whichever state machine, registration or login, the view model currently runs.
 * isWebLoading is set to true on entry and back to false on each normal exit. A found stamps user
 * sends the linked-with-token event. A found social plus user without one has its id stored in
 * redirectPath and sends the linked-without-token event. A failed call sends the failed event.
 */
package app.shopify.webview

import template.TemplateConfig
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType

internal class SocialPlusAuthCoroutine(
    private val viewModel: ShopifyWebViewViewModel,
    private val provider: SocialPlusProvider,
    private val certificate: LineCertificate,
) {
    suspend operator fun invoke() {
        viewModel.isWebLoading.postValue(true)
        // A template id that is not an integer ends the call early, after the loading flag is
        // cleared. TemplateConfig.instance must be set, or this line throws.
        val uid = TemplateConfig.instance!!.templateId.toIntOrNull() ?: run { viewModel.isWebLoading.postValue(false); return }
        val connectedSocialPlusResult = viewModel.socialPlusRepository.authentication(
            userId = uid,
            provider = provider,
            certificate = certificate,
        )
        // A successful result where neither user flag is set sends no event.
        if (connectedSocialPlusResult.isSuccess) {
            val connectedSocialPlus = connectedSocialPlusResult.getOrThrow()
            if (connectedSocialPlus.meta.isUserFound) {
                // Any other machine type, or a null machine, leaves state unchanged.
                when (viewModel.currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken)
                    StateMachineType.LOGIN -> viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken)
                    else -> Unit
                }
            } else if (connectedSocialPlus.meta.isSocialPlusUserFound) {
                // The id is stored before the transition, so it is already set when the new state
                // is handled. SocialPlusRegisterLauncher reads it from redirectPath.
                viewModel.redirectPath.value = connectedSocialPlus.meta.socialPlusUserId
                when (viewModel.currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken)
                    StateMachineType.LOGIN -> viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLinkedLineWithoutStampsAccessToken)
                    else -> Unit
                }
            }
        }
        // Runs only for a failed result; a success is handled by the block above.
        connectedSocialPlusResult.onFailure {
            when (viewModel.currentStateMachineType()) {
                StateMachineType.REGISTRATION -> viewModel.registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnLinkedLineFailed
                )
                StateMachineType.LOGIN -> viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnLinkedLineFailed)
                else -> Unit
            }
        }
        viewModel.isWebLoading.postValue(false)
    }
}
