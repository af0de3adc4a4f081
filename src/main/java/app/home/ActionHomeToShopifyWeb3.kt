/*
 * A navigation action from home to the Shopify web destination carrying a URL, a view mode and a
 * fixed tracking label. The arguments getter builds a fresh Bundle on each read, storing the mode
 * in whichever form its class supports.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

public data class ActionHomeToShopifyWeb3(
  public val url: String,
  public val shopifyWebViewMode: WebViewMode,
) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_shopify_web

    public val trackingScreen: String = "ShopifyWEB"

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("tracking_screen", this.trackingScreen)
            // The test is on the WebViewMode class, not on the value, so every call takes the same
            // branch. Parcelable is checked first, so a type implementing both is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
              result.putParcelable("shopify_web_view_mode",
                      this.shopifyWebViewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
              result.putSerializable("shopify_web_view_mode",
                      this.shopifyWebViewMode as Serializable)
            } else {
              // Thrown from the getter, so the failure appears only when the arguments are read.
              throw UnsupportedOperationException(WebViewMode::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * trackingScreen is a constant outside the constructor, so the data-class equals ignores it.
     * Adding it here shifts every hash by the same amount, so equal objects still get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + trackingScreen.hashCode()
        return result * 31 + shopifyWebViewMode.hashCode()
    }

    override fun toString(): String =
        "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$shopifyWebViewMode)"
}
