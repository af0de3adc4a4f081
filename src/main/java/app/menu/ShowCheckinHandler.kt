/*
 * Shows a received check-in in a message dialog, with its title as heading and its detail as body.
 */
package app.menu

import app.ui.util.showMessageDialog
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.TemplateActivity

class ShowCheckinHandler(

    val activity: TemplateActivity

) : (Checkin) -> Unit {

    override fun invoke(checkin: Checkin) {
        activity.showMessageDialog(checkin.title, checkin.detail)
    }

}
