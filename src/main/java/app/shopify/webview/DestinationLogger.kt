/*
 * Listens for navigation destination changes and forwards each destination's argument Bundle to
 * the shared navigation tracker.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import api.ApiContextProvider

/**
 * 遷移先の arguments を [ApiContextProvider.navigationTracker] に渡します。
 */
object DestinationLogger : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Destinations reached without arguments are never tracked.
        arguments ?: return
        ApiContextProvider.navigationTracker().track(arguments)
    }
}
