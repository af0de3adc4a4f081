/*
 * Restyles the web activity's toolbar on each navigation change. The three top web screens get a
 * close icon and the title from the activity's intent. Every other destination gets a back icon
 * and an empty title.
 */
package app.web

import android.os.Bundle
import com.meltenex.app.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sc.stamp.briralix.template.ui.web.WebActivity

class ToolbarDestinationListener(
    private val activity: WebActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (destination.id) {
            R.id.web_top_screen,
            R.id.outside_web_top_screen,
            R.id.shopify_web_screen -> {
                activity.binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                val title = activity.intent.getStringExtra("sc.stamp.briralix.template.intent_title")
                // A missing title extra shows as an empty title, not the text "null".
                activity.binding.title.text = title ?: ""
            }

            else -> {
                activity.binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                activity.binding.title.text = ""
            }
        }
    }
}
