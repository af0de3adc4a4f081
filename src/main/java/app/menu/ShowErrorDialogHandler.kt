package app.menu

import androidx.appcompat.app.AlertDialog
import app.ui.util.DialogShowListener
import app.ui.util.isAuthError
import com.meltenex.app.R
import sc.stamp.briralix.template.ui.TemplateActivity
import util.getErrorMessage

class ShowErrorDialogHandler(

    val activity: TemplateActivity,

    ) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Errors matched by this check take a separate fragment-based path; all others get the
        // reload/cancel dialog below.
        if (isAuthError(error)) {
            MessageDialogFragment.show(activity.supportFragmentManager, activity.getErrorMessage(error))

        } else {
            val message = activity.getErrorMessage(error)
            val onReloadClicked = ShowLoadingLauncher(activity)
            val onCancelClicked = FinishActivityAction(activity)

            // The title is left empty, so only the message text shows.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(R.string.briralix_button_reload) { _, _ -> onReloadClicked.invoke() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onCancelClicked.invoke() }
                .create()

            // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick
            // reload or cancel.
            dialog.setCancelable(false)
            dialog.setOnShowListener(DialogShowListener(dialog, activity))
            dialog.show()

        }

    }

}
