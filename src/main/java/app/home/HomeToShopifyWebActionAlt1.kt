/*
 * Navigation directions for action_home_to_shopify_web carrying url, trackingScreen and a
 * WebViewMode; every read of arguments makes a fresh Bundle, and the mode goes in through
 * whichever serialization interface its class implements.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

data class HomeToShopifyWebActionAlt1(val url: String, val trackingScreen: String = "ShopifyWEB", val shopifyWebViewMode: WebViewMode) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putString("tracking_screen", trackingScreen)

            // Parcelable is checked first, so a class implementing both is stored with
            // putParcelable; an enum without Parcelable is Serializable and takes the second
            // branch. If neither holds, every read of arguments throws
            // UnsupportedOperationException, because the check is on the class rather than the
            // value.
            val parcelableCheck = Parcelable::class.java
            val serializableCheck = Serializable::class.java
            when {
                parcelableCheck.isAssignableFrom(WebViewMode::class.java) -> {
                    result.putParcelable("shopify_web_view_mode", shopifyWebViewMode as Parcelable)
                }
                serializableCheck.isAssignableFrom(WebViewMode::class.java) -> {
                    result.putSerializable("shopify_web_view_mode", shopifyWebViewMode as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(WebViewMode::class.java.name +
                        " must implement Parcelable or Serializable or must " +
                        "be an Enum.")
                }
            }

            return result
        }

    override val actionId: Int = R.id.action_home_to_shopify_web

    override fun toString(): String =
        "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$shopifyWebViewMode)"
}
