/*
 * Zero-argument callback that calls releaseResources on the given BaseComposeFragment.
 */
package app.shopify.webview

internal class OpenTermsReference(
    private val receiver: BaseComposeFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.releaseResources()
    }
}
