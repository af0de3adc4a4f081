/*
 * Zero-argument callback that finishes the given activity when invoked.
 */
package app.menu

import sc.stamp.briralix.template.ui.TemplateActivity

class FinishActivityAction(
    val activity: TemplateActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
