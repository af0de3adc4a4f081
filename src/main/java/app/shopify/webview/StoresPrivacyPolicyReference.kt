/*
 * Zero-argument callback that calls observeState on the given BaseComposeFragment.
 */
package app.shopify.webview

internal class StoresPrivacyPolicyReference(
    private val receiver: BaseComposeFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.observeState()
    }
}
