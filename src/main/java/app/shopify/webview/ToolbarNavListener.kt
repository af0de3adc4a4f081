/*
 * On each navigation change in the profile register activity, sets the window title from the
 * destination's "title" argument and shows a close icon as the toolbar navigation icon.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterActivity

internal class ToolbarNavListener(
    private val activity: SocialPlusProfileRegisterActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Missing arguments, a missing key or a null stored value all give an empty title.
        activity.title = if (arguments != null) (arguments.getString("title", "") ?: "") else ""

        activity.binding.mToolbar.setNavigationIcon(R.drawable.ic_close)
    }
}
