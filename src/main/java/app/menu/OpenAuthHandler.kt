/*
 * Unit-event handler that starts the auth activity from the given activity in unspecified auth
 * mode.
 */
package app.menu

import app.shopify.webview.AuthMode
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity

class OpenAuthHandler(

    val activity: TemplateActivity

) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        AuthActivity.Launcher.start(activity, AuthMode.UNSPECIFIED)
    }

}
