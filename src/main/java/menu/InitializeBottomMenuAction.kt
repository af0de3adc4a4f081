package menu

import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Has the toolbar menu prepared again when the current destination becomes, or stops being, a web
 * page (the reload item is shown only there).
 */
class InitializeBottomMenuAction(

    val activity: TemplateActivity

) : (Boolean) -> Unit {

    override fun invoke(isWebDestination: Boolean) {
        activity.invalidateOptionsMenu()
    }
}
