/*
 * When invoked, clears the screen tracker and restarts the template activity from the dialog's
 * activity with no bottom-nav index.
 */
package sc.stamp.briralix.template.ui

import app.menu.MessageDialogFragment
import logging.ScreenTracker

class TemplateNavigationLambda(private val owner: MessageDialogFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        ScreenTracker.clear()
        TemplateActivity.Launcher.startWithBottomNavIndex(owner.requireActivity(), null)
    }
}
