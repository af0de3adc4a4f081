package app.shopify.webview

import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Stops the refresh indicator of the web view.
 */
class WebViewRefreshStopper(@JvmField val fragment: ShopifyWebViewFragment) : Lambda<Unit>(1), (Unit) -> Unit {
  /**
   * Ignores its Unit argument and only clears isRefreshing; the web view itself is left as is.
   */
  override operator fun invoke(it: Unit) {
    fragment.binding.mRefreshLayout.isRefreshing = false
  }
}
