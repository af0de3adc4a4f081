package app.shopify.webview

/**
 * Adapts receiver.openLogin() into a no-argument function value.
 */
class OpenLoginFunction(private val receiver: BaseComposeFragment): () -> Unit {
    override fun invoke() {
        receiver.openLogin()
    }
}
