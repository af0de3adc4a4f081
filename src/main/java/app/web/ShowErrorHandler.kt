/*
 * Acts as a function that passes any error to the fragment's showErrorMessage, with the flag set
 * to true.
 */
package app.web

import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.web.BaseWebFragment

class ShowErrorHandler(
    private val webFragment: BaseWebFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        webFragment.showErrorMessage(error, true)
    }
}
