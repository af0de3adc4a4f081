package app.web

import app.ui.dialog.LoadingDialog
import sc.stamp.briralix.template.ui.web.WebFragment

/**
 * Shows or hides the loading dialog in the fragment's child fragment manager.
 */
class LoadingToggleHandler(
    private val webFragment: WebFragment
) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        LoadingDialog.toggle(webFragment.childFragmentManager, isShow)
    }
}
