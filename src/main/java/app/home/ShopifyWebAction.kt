/*
 * Navigation directions from home to the Shopify web screen, carrying the URL, a fixed tracking
 * label and an optional web view mode in the argument Bundle.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

class ShopifyWebAction(val url: String, val mode: WebViewMode?) : NavDirections {
    val trackingScreen: String = "ShopifyWEB"

    override val actionId: Int = R.id.action_home_to_shopify_web

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("url", url)
                putString("tracking_screen", trackingScreen)
                // The branch is chosen from WebViewMode's declared class, not from the mode value,
                // so every read takes the same branch. Parcelable is tried before Serializable,
                // and an enum, being Serializable, takes the second branch.
                when {
                    Parcelable::class.java.isAssignableFrom(WebViewMode::class.java) -> {
                        putParcelable("shopify_web_view_mode", mode as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(WebViewMode::class.java) -> {
                        putSerializable("shopify_web_view_mode", mode as Serializable)
                    }
                    else -> {
                        // If WebViewMode is neither Parcelable nor Serializable, reading arguments
                        // throws here, so the failure shows up when navigating rather than when
                        // the action is constructed.
                        throw UnsupportedOperationException(
                            WebViewMode::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShopifyWebAction) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return mode == other.mode
    }

    override fun hashCode(): Int {
        // Mode is compared with ==, so two null modes are equal. Kotlin's nullable hashCode treats
        // a null mode as 0, which keeps this hash consistent with equals.
        return (url.hashCode() * 31 + trackingScreen.hashCode()) * 31 + mode.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$mode)"
    }
}
