/*
 * Unit-event handler that reloads the activity's current fragment when it is a web fragment, and
 * otherwise does nothing.
 */
package app.menu

import app.webview.BaseWebFragment
import sc.stamp.briralix.template.ui.TemplateActivity

class RefreshFragmentHandler(

    val activity: TemplateActivity

) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        val fragment = activity.getCurrentFragment()

        if (fragment is BaseWebFragment) {
            fragment.reload()
        }
    }

}
