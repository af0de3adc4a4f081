/*
 * Links a LINE account to the given SNS integration through the social-plus repository. It then
 * fires the shopping state machine's linked-succeeded or linked-failed event, and isWebLoading
 * stays true while the request runs.
 */
package app.shopify.webview

import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.template.model.shopify.ShoppingStateMachine

suspend fun ShopifyWebViewViewModel.dispatchConnectionUser(
    integrationId: Int,
    lineCertificate: LineCertificate
) {
    isWebLoading.value = true
    socialPlusRepository.addSnsIntegration(
        integrationId,
        SocialPlusProvider.LINE,
        lineCertificate
    )
        .onSuccess {
            // Skipped when no shopping state machine is set.
            shoppingStateMachine?.transition(
                ShoppingStateMachine.Event.OnLinkedLineSucceeded
            )
        }
        .onFailure {
            shoppingStateMachine?.transition(
                ShoppingStateMachine.Event.OnLinkedLineFailed
            )
        }
    isWebLoading.value = false
}
