/*
 * Requests a multipass token for the customer's email. On success it records the web session time,
 * builds a multipass login URL on the shop's domain and posts that URL to showToast as a one-time
 * event. On failure it logs the error, posts it to navigateToHome and posts the email to
 * showToast.
 */
package app.shopify.webview

import app.briralix.core.Briralix
import logging.ErrorLogger
import app.stamps.AppUrl
import app.ui.util.ConsumableEvent
import java.net.URL

suspend fun ShopifyWebViewViewModel.fetchMultipassTokenForSession(customerEmail: String) {
    isWebLoading.value = true
    shopifyUserRepository
        .createMultipassToken(customerEmail)
        .onSuccess {
            Briralix.getAuthRepository().updateShopifyWebSessionCreatedAt()
            // The custom domain is preferred, then the shop domain; if both are null this throws.
            val shopDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                .shopifyCustomDomain
                ?: Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                    .shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
            val fallbackUrl = "${AppUrl("https://$shopDomain")}/account/login/multipass/${it.token}"
            // The parsed path is not used further.
            val pathSegment = if (
                fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://")
            ) {
                URL(fallbackUrl).path
            } else ""
            ConsumableEvent(
                fallbackUrl
            ).let {
                showToast.value = it
            }
        }
        .onFailure {
            // On failure the error is logged and shown, and the page loads without the multipass
            // sign-in.
            ErrorLogger.logException(it)
            navigateToHome.value = ConsumableEvent(it)
            ConsumableEvent(
                customerEmail
            ).let {
                showToast.value = it
            }
        }
    isWebLoading.value = false
}
