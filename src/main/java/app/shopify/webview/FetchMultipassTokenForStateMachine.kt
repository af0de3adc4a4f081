/*
 * Requests a multipass token for the email and reports the outcome to whichever state machine
 * currentStateMachineType names. The registration or login machine gets its token-taken or
 * token-failed event, and any other type gets none. isWebLoading is true for the span of the
 * request.
 */
package app.shopify.webview

import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType

suspend fun ShopifyWebViewViewModel.fetchMultipassTokenForStateMachine(customerEmail: String) {
    isWebLoading.value = true
    shopifyUserRepository
        .createMultipassToken(customerEmail)
        .onSuccess {
            // Set before the transition, so the token is already in statusText when the machine
            // reacts to it.
            statusText.value = it.token
            // A null machine skips the event.
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassTokenTaken)
                }

                StateMachineType.LOGIN -> {
                    loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassTokenTaken)
                }

                else -> Unit
            }
        }
        .onFailure {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassTokenFailed)
                }

                StateMachineType.LOGIN -> {
                    loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassTokenFailed)
                }

                else -> Unit
            }
        }
    isWebLoading.value = false
}
