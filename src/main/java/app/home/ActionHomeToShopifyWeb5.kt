/*
 * Describes the navigation from home to the Shopify web destination and passes url, a fixed
 * tracking screen name and a WebViewMode in the argument Bundle. Each read of arguments builds a
 * new Bundle.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

data class ActionHomeToShopifyWeb5(
    val url: String,
    val shopifyWebViewMode: WebViewMode
) : NavDirections {
    val trackingScreen: String = "ShopifyWEB"

    override val actionId: Int = R.id.action_home_to_shopify_web

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)
            // These checks look at the WebViewMode class, not the value, so the same branch runs
            // on every read. A Java enum takes the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                result.putParcelable("shopify_web_view_mode",
                    this.shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                result.putSerializable("shopify_web_view_mode",
                    this.shopifyWebViewMode as Serializable)
            } else {
                // This line runs only if WebViewMode is neither Parcelable nor Serializable, and
                // then every read of arguments throws.
                throw UnsupportedOperationException(WebViewMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * The constant tracking name is mixed in between url and mode, so two instances with the same
     * url and mode get the same hash.
     */
    override fun hashCode(): Int =
        (url.hashCode() * 31 + trackingScreen.hashCode()) * 31 + shopifyWebViewMode.hashCode()

    override fun toString(): String =
        "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$shopifyWebViewMode)"
}
