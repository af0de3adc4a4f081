/*
 * Builds the navigation action from the auth screen to the Shopify web view. Each read of
 * arguments creates a fresh Bundle holding the URL, the web view mode and a tracking screen label.
 */
package app.shopify.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

data class ActionAuthToShopifyWebView(
    val url: String,
    val shopifyWebViewMode: WebViewMode,
    val trackingScreen: String
) : NavDirections {
    override val actionId: Int = R.id.action_auth_to_shopify_web_view

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("url", this.url)
            // Parcelable is checked before Serializable, so a type that implements both is stored
            // as Parcelable. An enum takes the Serializable branch. Any other type throws only
            // when arguments is read, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                bundle.putParcelable("shopify_web_view_mode", this.shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                bundle.putSerializable("shopify_web_view_mode", this.shopifyWebViewMode as Serializable)
            } else {
                throw UnsupportedOperationException(WebViewMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putString("tracking_screen", this.trackingScreen)
            return bundle
        }
}
