/*
 * Reacts to a bottom-menu tab selection by pointing the activity's navController at that tab's nav
 * host, toggling back interception, and recording the selected item id in the view model and the
 * app meta repository.
 */
package sc.stamp.briralix.template.ui

import app.briralix.core.Briralix
import app.ui.util.BottomMenuItem
import app.ui.util.findNavHostFragment

class BottomMenuItemSelectedLambda(private val activity: TemplateActivity) :
    (BottomMenuItem) -> Unit {
    override fun invoke(bottomMenuItem: BottomMenuItem) {
        val navHost = activity.supportFragmentManager.findNavHostFragment(bottomMenuItem.navGraphTag)

        // Set to null when no nav host is found for the tab's graph tag.
        activity.navController.value = navHost?.navController

        // Back handling is only intercepted when a tab other than the first one is selected.
        activity.backPressedCallback.run {
            (activity.navigationItems.getOrNull(0) != null &&
                activity.navigationItems.getOrNull(0) != bottomMenuItem).run {
                isEnabled = this
            }
        }

        activity.viewModel.selectedMenuItemId.value = bottomMenuItem.itemId
        Briralix.getRepositoryProvider().createTemplateAppMetaRepository().selectedBottomNavigationViewMenuId = bottomMenuItem.itemId
    }
}
