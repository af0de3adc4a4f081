/*
 * Singleton navigation listener that forwards each destination's argument bundle to
 * ScreenTracker.update. A destination reached without arguments leaves the tracker unchanged.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.ScreenTracker

internal object NavigationBundleListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (arguments == null) {
            return
        }
        ScreenTracker.update(arguments)
    }
}
