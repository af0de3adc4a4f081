/*
 * Zero-argument callback that calls loadData on the given BaseComposeFragment.
 */
package app.shopify.webview

internal class PrivacyPolicyReference(
    private val receiver: BaseComposeFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.loadData()
    }
}
