package menu

import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Rebuilds the toolbar menu when its items change (onPrepareOptionsMenu reads them).
 */
class NavVisibilityHandler(

    val activity: TemplateActivity

) : (List<UniversalNavigationItem>) -> Unit {

    override fun invoke(items: List<UniversalNavigationItem>) {
        activity.invalidateOptionsMenu()
    }

}
