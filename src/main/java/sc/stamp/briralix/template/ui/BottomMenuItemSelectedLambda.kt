package sc.stamp.briralix.template.ui

import fragmentnav.findNavHostFragment
import provider.ApiContextProvider
import app.ui.util.BottomMenuItem

class BottomMenuItemSelectedLambda(private val activity: TemplateActivity) :
    (BottomMenuItem) -> Unit {
    override fun invoke(bottomMenuItem: BottomMenuItem) {
        // The nav host is found by the tab's navGraphTag and may be null.
        val navHost = findNavHostFragment(activity.supportFragmentManager,
            bottomMenuItem.navGraphTag)

        activity.navController.j(navHost?.navController)

        // Back handling is only intercepted when a tab other than the first one is selected.
        activity.backPressedCallback.run {
            (activity.navigationItems.getOrNull(0) != null &&
                activity.navigationItems.getOrNull(0) != bottomMenuItem).run {
                // With no navigation items the callback stays disabled. Reselecting the first tab
                // also disables it.
                isEnabled = this
            }
        }

        activity.viewModel.menuItemId.j(bottomMenuItem.itemId)
        // The selected id is also stored in settings as well as in the view model.
        ApiContextProvider.settings().setSelectedBottomNavigationViewMenuId(bottomMenuItem.itemId)
    }
}
