/*
 * Handler that passes every received error to the activity's showErrorMessage extension.
 */
package app.menu

import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.TemplateActivity

class ShowErrorMessageHandler(

    val activity: TemplateActivity

) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.showErrorMessage(error)
    }

}
