package app.menu

import androidx.activity.r_2
import sc.stamp.briralix.template.ui.TemplateActivity

class ShowErrorMessageHandler(

    val activity: TemplateActivity

) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The same null and 6 are passed for every error.
        r_2.G(activity, error, null, 6)
    }

}
