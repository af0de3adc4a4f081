/*
 * Acts as a function that shows or hides the progress dialog in the fragment's child fragment
 * manager, depending on the flag passed in.
 */
package app.web

import app.menu.ProgressDialog
import sc.stamp.briralix.template.ui.web.BaseWebFragment

class LoadingToggleHandler(
    private val webFragment: BaseWebFragment
) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        ProgressDialog.ProgressDialogController.setProgressVisible(webFragment.childFragmentManager, isShow)
    }
}
