package app.menu

import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Rebuilds the toolbar menu when the current destination becomes, or stops being, a web page
 * (the reload item is shown only there).
 */
class InvalidateMenuAction(

    val activity: TemplateActivity

) : (Boolean) -> Unit {

    override fun invoke(isWebDestination: Boolean) {
        activity.invalidateOptionsMenu()
    }

}
