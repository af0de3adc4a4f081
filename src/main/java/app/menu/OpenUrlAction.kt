package app.menu

import android.net.Uri
import app.ui.util.openExternalUrl
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Opens a link outside the app (the item of a link that TemplateActivity.openUri did not take, such
 * as a map).
 */
class OpenUrlAction(

    val activity: TemplateActivity

) : (String) -> Unit {

    override fun invoke(url: String) {
        activity.openExternalUrl(Uri.parse(url))
    }

}
