/*
 * On each navigation change, the destination's title is copied into the activity's view model. The
 * toolbar icon is then set to close or back, depending on the auth mode the activity was launched
 * with.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.account.AuthActivity

public class AuthNavigationListener(public val activity: AuthActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Null arguments, or no title entry, yield an empty string.
        activity.viewModel.mutableAppName.value = arguments?.getString("title", "") ?: ""
        val binding = activity.binding
        val authMode = activity.intent.getSerializableExtra("sc.stamp.briralix.template.intent_auth_method") as AuthMode?
        // Destinations that show a close icon instead of a back icon.
        val closeDestinations = when ((authMode ?: AuthMode.UNSPECIFIED).ordinal) {
            0 -> listOf(R.id.auth_screen)
            1, 2 -> listOf(R.id.create_account_screen, R.id.login_screen, R.id.shopify_web_screen)
            else -> throw NoWhenBranchMatchedException()
        }
        binding.toolbar.setNavigationIcon(
            if (closeDestinations.contains(destination.id)) R.drawable.ic_close else R.drawable.ic_back,
        )
    }
}
