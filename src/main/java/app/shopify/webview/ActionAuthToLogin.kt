/*
 * Navigation directions for the auth-to-login action that put a caller-given title and a fixed
 * tracking screen label into the argument bundle.
 */
package app.shopify.webview

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

import com.meltenex.app.R

data class ActionAuthToLogin private constructor(val title: String, val trackingScreen: String): NavDirections {
    /**
     * Callers supply only the title, so the tracking screen is pinned to the fixed label.
     */
    constructor(title: String) : this(title, "ログイン")

    @IdRes
    override val actionId = R.id.action_auth_to_login

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }
}
