/*
 * Turns an OnStampsAccessTokenFailed action into a plain () -> Unit function.
 */
package app.shopify.webview

class UnitFunctionWrapper(
    private val action: ShopifyWebViewViewModel.OnStampsAccessTokenFailed
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
