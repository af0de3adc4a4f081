package app.menu

import android.net.Uri
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Opens a link the way TemplateActivity.openUri does; false when it did not take the link.
 */
class UriScreenHandler(

    val activity: TemplateActivity

) : (Uri?, String?) -> Boolean {

    override fun invoke(uri: Uri?, title: String?): Boolean {
        return activity.openUri(uri, title)
    }

}
