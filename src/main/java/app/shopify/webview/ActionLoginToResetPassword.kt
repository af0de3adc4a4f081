/*
 * Navigation directions from login to password reset that bundle a caller-given title with a fixed
 * tracking screen label.
 */
package app.shopify.webview

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

import com.meltenex.app.R

data class ActionLoginToResetPassword private constructor(val title: String, val trackingScreen: String): NavDirections {
    constructor(title: String) : this(title, "パスワード再設定")

    @IdRes
    override val actionId = R.id.action_login_to_resetPassword

    /**
     * A new Bundle is built on every read, under the keys title and tracking_screen.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }
}
