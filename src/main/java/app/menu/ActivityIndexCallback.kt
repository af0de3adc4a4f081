/*
 * Forwards each index it is invoked with to the activity's updateBadge.
 */
package app.menu

import sc.stamp.briralix.template.ui.TemplateActivity

class ActivityIndexCallback(private val activity: TemplateActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.updateBadge(index)
    }
}
