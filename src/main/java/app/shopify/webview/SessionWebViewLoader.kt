/*
 * When invoked with Unit, passes setupWebView the fragment's session web view, the base URL from
 * its urlResolver and a HandleCustomerIdTakenResult bound to the same fragment.
 */
package app.shopify.webview

import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Sets up the fragment's session web view.
 */
class SessionWebViewLoader(@JvmField val fragment: ShopifyWebViewFragment) : Lambda<Unit>(1), (Unit) -> Unit {
  override operator fun invoke(it: Unit) {
    val view = fragment.binding.sessionWebView
    val args = fragment.urlResolver.baseUrl()
    val callback = HandleCustomerIdTakenResult(fragment)
    fragment.setupWebView(view, args, callback)
  }
}
