package app.shopify.webview

import app.api.ApiContextProvider
import app.briralix.core.Briralix
import app.logging.ErrorLogger
import app.stamps.AppUrl
import app.ui.util.ConsumableEvent
import java.net.URL

suspend fun ShopifyWebViewViewModel.fetchMultipassTokenForSession(customerEmail: String) {
    isWebLoading.value = true
    shopifyUserRepository
        .createMultipassToken(customerEmail)
        .onSuccess {
            Briralix.settings.updateShopifyWebSessionCreatedAt()
            // The custom domain wins over the shop domain; with neither set, this throws inside
            // onSuccess.
            val shopDomain = ApiContextProvider
                .get()
                .shopifyCustomDomain
                ?: ApiContextProvider
                    .get()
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
            // On failure the error is logged and the toast shows the customer email, not a URL.
            ErrorLogger.log(it)
            ConsumableEvent(
                customerEmail
            ).let {
                showToast.value = it
            }
        }
    isWebLoading.value = false
}
