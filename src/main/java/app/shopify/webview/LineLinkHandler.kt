/*
 * A function value that, when invoked, reads the fragment view model's successMessage. If the
 * message is non-null, it runs SocialPlusAuthCoroutine for LINE with the message as the
 * certificate, launched in viewModelScope.
 */
package app.shopify.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

class LineLinkHandler(private val fragment: ShopifyWebViewFragment): (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with (fragment.viewModel) {
            // A null message launches nothing.
            successMessage.value?.let {
                viewModelScope.launch {
                    SocialPlusAuthCoroutine(
                        this@with,
                        SocialPlusProvider.LINE,
                        LineCertificate(it)
                    )()
                }
            }
        }
    }
}
