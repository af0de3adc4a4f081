/*
 * When invoked, closes the web view flow only in REGISTRATION or LOGIN mode, popping the nav back
 * stack inside a TemplateActivity and finishing any other host activity; other modes do nothing.
 */
package app.shopify.webview

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

class WebViewCloseHandler(@JvmField val fragment: ShopifyWebViewFragment) : Lambda<Unit>(1), (Unit) -> Unit {
  override operator fun invoke(it: Unit) {
    when (fragment.getWebViewMode()) {
      WebViewMode.REGISTRATION, WebViewMode.LOGIN -> if (fragment.activity is TemplateActivity) {
        fragment.findNavController().popBackStack()
      } else {
        // With the fragment detached, activity is null and nothing is finished.
        fragment.activity?.finish()
      }
      else                                        -> Unit
    }
  }
}
