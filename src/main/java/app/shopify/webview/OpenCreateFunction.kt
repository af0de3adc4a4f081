package app.shopify.webview

/**
 * Adapts receiver.initViews() into a no-argument function value.
 */
class OpenCreateFunction(private val receiver: BaseComposeFragment): () -> Unit {
    override fun invoke() {
        receiver.initViews()
    }
}
