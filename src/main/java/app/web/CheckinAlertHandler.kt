/*
 * Acts as a function that shows a message dialog, on the fragment's context, using a check-in's
 * title and detail.
 */
package app.web

import app.ui.util.showMessageDialog
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.web.BaseWebFragment

class CheckinAlertHandler(
    private val webFragment: BaseWebFragment
) : (Checkin) -> Unit {
    override fun invoke(checkin: Checkin) {
        webFragment.requireContext().showMessageDialog(
            title = checkin.title,
            message = checkin.detail
        )
    }

}
