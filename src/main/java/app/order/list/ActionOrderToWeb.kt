/*
 * Navigation direction for the order web action, passing a URL and a tracking label (defaulting to
 * a fixed screen name) in a freshly built Bundle.
 */
package app.order.list

import android.os.Bundle

import androidx.navigation.NavDirections

import com.meltenex.app.R

data class ActionOrderToWeb(
    val url: String,
    val trackingScreen: String = "商品詳細"
) : NavDirections {
    override val actionId: Int = R.id.action_order_to_web

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            putString("tracking_screen", trackingScreen)
        }
}
