/*
 * Describes one navigation action to a web page with a WebViewMode. a() packs the url, a fixed
 * tracking label and the mode into a Bundle, and b() returns the action id
 * R.id.action_home_to_shopify_web. The mode's storage method is chosen at run time from the
 * WebViewMode class. Equality and hashing cover all three fields.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import com.meltenex.app.R
import java.io.Serializable
import sc.stamp.briralix.template.model.shopify.WebViewMode

class ActionHomeToShopifyWeb(val url: String, val shopifyWebViewMode: WebViewMode) : d4.x_2 {

    val trackingScreen: String = "ShopifyWEB"

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        // The check is on the class, not the value. Parcelable wins if WebViewMode implements both
        // interfaces. An enum class passes the Serializable branch because java.lang.Enum
        // implements Serializable. A class with neither makes a() throw
        // UnsupportedOperationException each time it is called.
        if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putParcelable("shopify_web_view_mode", this.shopifyWebViewMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putSerializable("shopify_web_view_mode", this.shopifyWebViewMode as Serializable)
        } else {
            throw UnsupportedOperationException(WebViewMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun b(): Int = R.id.action_home_to_shopify_web

    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToShopifyWeb) return false
        if (url != other.url) return false
        if (trackingScreen != other.trackingScreen) return false
        if (shopifyWebViewMode != other.shopifyWebViewMode) return false
        
        return true
    }

    
    override fun hashCode(): Int {
        // Fields are folded in declaration order with factor 31. Two instances that are equal
        // under equals get the same hash.
        var result = url.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        result = 31 * result + shopifyWebViewMode.hashCode()
        
        return result
    }

    
    override fun toString(): String = "ActionHomeToShopifyWeb(url=$url, trackingScreen=$trackingScreen, shopifyWebViewMode=$shopifyWebViewMode)"
}
