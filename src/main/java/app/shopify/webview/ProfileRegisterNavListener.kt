/*
 * Updates the profile registration activity on every destination change. It sets the activity
 * title from the title argument and the toolbar navigation icon to a close icon.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.account.ProfileRegisterActivity

class ProfileRegisterNavListener(
    private val activity: ProfileRegisterActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Both missing arguments and a missing title key give an empty title.
        val title = arguments?.getString("title", "") ?: ""
        activity.title = title
        activity.binding.toolbar.setNavigationIcon(R.drawable.ic_close)
    }
}
