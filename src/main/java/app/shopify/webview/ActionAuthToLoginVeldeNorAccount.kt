/*
 * Navigation directions for the auth-to-login action that targets the store account destination,
 * carrying a caller-given title and a fixed tracking screen label.
 */
package app.shopify.webview

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

import com.meltenex.app.R

data class ActionAuthToLoginVeldeNorAccount private constructor(val title: String, val trackingScreen: String): NavDirections {
    /**
     * Only the title comes from callers, so the tracking screen gets the fixed label.
     */
    constructor(title: String) : this(title, "ログイン")

    @IdRes
    override val actionId = R.id.action_auth_to_login_stores_ec_account

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }
}
