package app.shopify.webview

/**
 * Adapts receiver.initListeners() into a no-argument function value.
 */
class OpenLoginFunction(private val receiver: BaseComposeFragment): () -> Unit {
    override fun invoke() {
        receiver.initListeners()
    }
}
