/*
 * Checks the view model's current user: a user without a gender or birthday is sent to
 * ProfileRegisterActivity through modeResultLauncher. Otherwise the view model is told the access
 * token was taken, with the call chosen by web view mode.
 */
package app.shopify.webview

import android.content.Intent
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.account.ProfileRegisterActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Asks for missing profile data, otherwise completes the current web view flow.
 */
class WebViewUserActionHandler(@JvmField val fragment: ShopifyWebViewFragment) : Lambda<Unit>(1), (Unit) -> Unit {
  override operator fun invoke(it: Unit) {
    val user: User? = fragment.viewModel.user.value
    // A null user skips the profile step and goes straight to the mode-based calls below.
    if (user != null && (user.gender == null || user.birthday == null)) {
      val activity = fragment.activity
      // A detached fragment has no activity, so neither the profile screen nor any view model call
      // runs.
      if (activity != null) {
        val intent = Intent(activity, ProfileRegisterActivity::class.java)
        intent.putExtra("sc.stamp.briralix.template.intent_user", user)
        fragment.modeResultLauncher.launch(intent)
      }
    } else {
      when (fragment.getWebViewMode()) {
        WebViewMode.REGISTRATION, WebViewMode.LOGIN -> fragment.viewModel.onStampsAccessTokenTaken()
        WebViewMode.SHOPPING                        -> fragment.viewModel.onStampsAccessTokenTakenWithShopping()
        else                                        -> Unit
      }
    }
  }
}
