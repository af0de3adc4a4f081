/*
 * Carries a URL and a web view mode for the shop web screen. a() packs the URL, a fixed tracking
 * label and the mode into a new Bundle, and b() returns the shop web action id.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

data class ActionHomeToShopifyWeb2(
    val url: String,
    val webViewMode: WebViewMode,
) : d4.x_2 {

    /**
     * This is not a constructor parameter, so the generated equals leaves it out; it is the same
     * for every instance.
     */
    val trackingScreen: String = "ShopifyWEB"

    val actionId: Int = R.id.action_home_to_shopify_web
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        result.putString("tracking_screen", trackingScreen)
        // The mode is stored as Parcelable if its class implements Parcelable, otherwise as
        // Serializable. A class with neither throws. An enum mode is Serializable, so it goes
        // through the second branch.
        if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putParcelable("shopify_web_view_mode", webViewMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putSerializable("shopify_web_view_mode", webViewMode as Serializable)
        } else {
            throw UnsupportedOperationException(WebViewMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun b(): Int = actionId

    /**
     * Mixes url, trackingScreen and webViewMode with a multiplier of 31. trackingScreen is fixed,
     * so objects that are equal still get equal hashes.
     */
    override fun hashCode(): Int =
        (url.hashCode() * 31 + trackingScreen.hashCode()) * 31 + webViewMode.hashCode()

    override fun toString(): String =
        "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$webViewMode)"

}
