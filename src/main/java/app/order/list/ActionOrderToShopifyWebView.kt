/*
 * Navigation action from the order screen to a web view that carries a URL, a WebViewMode and a
 * tracking-screen label. The arguments getter builds a new Bundle on every read, storing the mode
 * as Parcelable or as Serializable depending on which of these WebViewMode implements.
 */
package app.order.list

import android.os.Bundle
import android.os.Parcelable
import com.meltenex.app.R
import androidx.navigation.NavDirections
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

public data class ActionOrderToShopifyWebView(
    public val url: String,

    public val shopifyWebViewMode: WebViewMode,

    public val trackingScreen: String = "\u5546\u54c1\u8a73\u7d30"
) : NavDirections {
    public override val actionId: Int = R.id.action_order_to_shopify_web_view

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            // The branch is chosen by the WebViewMode class, not by the value. Parcelable is
            // checked first, so it wins if both apply, and if neither applies every read of
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                result.putParcelable("shopify_web_view_mode", this.shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                result.putSerializable("shopify_web_view_mode", this.shopifyWebViewMode as Serializable)
            } else {
                throw UnsupportedOperationException(WebViewMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }
}
