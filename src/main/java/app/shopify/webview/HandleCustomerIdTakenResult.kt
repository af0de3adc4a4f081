/*
 * Callback for the result of fetching a Shopify customer ID. On success it stores the ID and token
 * in the view model and fires the taken event on the active state machine. Otherwise it clears
 * both values and fires the failed event.
 */
package app.shopify.webview

import sc.stamp.briralix.template.model.shopify.LoginStateMachine
import sc.stamp.briralix.template.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.template.model.shopify.StateMachineType
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

public class HandleCustomerIdTakenResult(
    public val fragment: ShopifyWebViewFragment,
) : (String?, String?, Boolean?) -> Unit {
    override fun invoke(customerId: String?, customerToken: String?, succeeded: Boolean?) {
        // A null succeeded flag is treated like false, so only an explicit true takes the success
        // path.
        when (succeeded == true) {
            true -> {
                // Both values are written before the transition, so they are already in place when
                // the state machine handles the event.
                fragment.viewModel.shopifyDomain.value = customerId
                fragment.viewModel.shopifyToken.value = customerToken
                // If neither registration nor login is current, or the matching state machine is
                // null, no event fires, but the values written above stay.
                when (fragment.viewModel.currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.transition(
                        RegistrationStateMachine.Event.OnShopifyCustomerIDTaken,
                    )
                    StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.transition(
                        LoginStateMachine.Event.OnShopifyCustomerIDTaken,
                    )
                    else -> Unit
                }
            }
            else -> {
                fragment.viewModel.shopifyDomain.value = null
                fragment.viewModel.shopifyToken.value = null
                when (fragment.viewModel.currentStateMachineType()) {
                    StateMachineType.REGISTRATION -> fragment.viewModel.registrationStateMachine?.transition(
                        RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed,
                    )
                    StateMachineType.LOGIN -> fragment.viewModel.loginStateMachine?.transition(
                        LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed,
                    )
                    else -> Unit
                }
            }
        }
    }
}
