/*
 * Navigation directions to the Shopify web destination, bundling url, a tracking screen label and
 * a WebViewMode value; arguments chooses how to store the mode by checking the WebViewMode class
 * type at runtime.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

data class ActionHomeToShopifyWeb22(
    val url: String,
    val trackingScreen: String = "ShopifyWEB",
    val shopifyWebViewMode: WebViewMode
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_shopify_web
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("url", url)
            it.putString("tracking_screen", trackingScreen)
            // Parcelable is tried first; an enum fails this test but passes the Serializable one
            // below, since every Kotlin enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                it.putParcelable("shopify_web_view_mode", shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
                it.putSerializable("shopify_web_view_mode", shopifyWebViewMode as Serializable)
            } else {
                // Reached only if WebViewMode is neither Parcelable nor Serializable, and then on
                // every read of arguments.
                throw UnsupportedOperationException(
                    WebViewMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String =
        "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$shopifyWebViewMode)"
}
