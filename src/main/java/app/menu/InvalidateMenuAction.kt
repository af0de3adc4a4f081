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

    // One builder for every load, so each rebuild replaces the observers the last one added.
    private val bottomMenuBuilder = BottomMenuBuilder(activity)

    override fun invoke(items: List<Data<AppItem>>) {
        bottomMenuBuilder.invoke(items)
        activity.invalidateOptionsMenu()
    }
}
