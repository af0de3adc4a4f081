/*
 * A callback with the same shape as ShopifyWebViewClient2's onSessionResult that turns a session
 * result into a state machine event, reading only hasAccount. With an account, the event depends
 * on the fragment's web view mode: registration and login modes get plain login-succeeded,
 * shopping mode gets the with-shopping variant, and other modes get nothing. Without an account,
 * login-failed is sent. Each event goes to the registration or login machine, as
 * currentStateMachineType says, and other types get nothing.
 */
package app.shopify.webview

import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

class MultipassResultHandler(
    private val fragment: ShopifyWebViewFragment
) : (
    String?,
    String?,
    Boolean?
) -> Unit {
    override fun invoke(
        customerId: String?,
        digest: String?,
        hasAccount: Boolean?
    ) {
        // Written as true == hasAccount so that a null hasAccount takes the failure branch, just
        // like false.
        if (true == hasAccount) {
            when (fragment.getWebViewMode()) {
                WebViewMode.REGISTRATION,
                WebViewMode.LOGIN -> {
                    with(fragment.viewModel) {
                        when (currentStateMachineType()) {
                            StateMachineType.REGISTRATION -> {
                                registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassLoginSucceeded)
                            }

                            StateMachineType.LOGIN -> {
                                loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginSucceeded)
                            }

                            else -> Unit
                        }
                    }
                }

                // Uses the same choice of machine as above, but sends the WithShopping events.
                WebViewMode.SHOPPING -> {
                    with(fragment.viewModel) {
                        when (currentStateMachineType()) {
                            StateMachineType.REGISTRATION -> {
                                registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassLoginSucceededWithShopping)
                            }

                            StateMachineType.LOGIN -> {
                                loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginSucceededWithShopping)
                            }

                            else -> Unit
                        }
                    }
                }

                else -> Unit
            }
        } else {
            // Sent whatever the web view mode is.
            with(fragment.viewModel) {
                when (currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> {
                        registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassLoginFailed)
                    }

                    StateMachineType.LOGIN -> {
                        loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassLoginFailed)
                    }

                    else -> Unit
                }
            }
        }
    }
}
