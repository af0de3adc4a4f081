package app.menu

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Builds the bottom menu from the template's items each time they are loaded, and has the toolbar
 * menu prepared again for the navigation items loaded with them.
 */
class InvalidateMenuAction(

    val activity: TemplateActivity

) : (List<Data<AppItem>>) -> Unit {

    override fun invoke(items: List<Data<AppItem>>) {
        BottomMenuBuilder(activity).invoke(items)
        activity.invalidateOptionsMenu()
    }
}
