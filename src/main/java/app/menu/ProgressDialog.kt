/*
 * Shows a non-cancelable progress spinner as a dialog fragment tagged "progress_dialog"; the
 * nested controller adds or dismisses it by that tag, so repeated show calls do not stack a second
 * spinner.
 */
package app.menu

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.meltenex.app.R

class ProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Top and bottom padding both use the same spacing dimension; left and right keep the
        // bar's own padding.
        val topPadding = resources.getDimensionPixelSize(R.dimen.progress_dialog_spacing)
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.progress_dialog_spacing)

        val view = ProgressBar(context)

        view.setPadding(view.paddingLeft, topPadding, view.paddingRight, bottomPadding)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()

        val window = dialog.window

        // A transparent window background leaves only the spinner visible, without the usual
        // dialog background.
        window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        return dialog
    }

    object ProgressDialogController {

        fun setProgressVisible(fragmentManager: FragmentManager, visible: Boolean) {
            if (visible) {
                // Looking up the tag first means a second show call while one is attached does
                // nothing.
                val dialog = fragmentManager.findFragmentByTag("progress_dialog")

                if (dialog !is ProgressDialog) {
                    val transaction = fragmentManager.beginTransaction()

                    val progressDialog = ProgressDialog()
                    progressDialog.isCancelable = false
                    transaction.add(progressDialog, "progress_dialog")
                    // Commits synchronously so an immediate later lookup by tag finds the
                    // fragment, and does not throw after state is saved.
                    transaction.commitNowAllowingStateLoss()
                }

            } else {
                val dialog = fragmentManager.findFragmentByTag("progress_dialog")
                (dialog as? ProgressDialog)?.dismissAllowingStateLoss()
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
