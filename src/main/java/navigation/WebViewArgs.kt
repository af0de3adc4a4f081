package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R
import sc.stamp.briralix.template.model.shopify.WebViewMode

/**
 * Navigation action from the EC-migration screen to the Shopify web view, opened in [mode] on [url].
 */
data class WebViewArgs(
    val url: String,
    val mode: WebViewMode,
    val title: String,
    val trackingScreen: String
) : NavDirections {
    /** Id of the navigation action. */
    override val actionId: Int get() =
        R.id.action_ec_migration_to_shopify_web

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putParcelable("shopify_web_view_mode", this.mode)
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }
}
