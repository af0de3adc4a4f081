package app.menu

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.briralix.core.Briralix
import app.stamps.openUrl
import app.ui.util.DialogShowListener
import sc.stamp.briralix.data.ApplicationVersionRequirement

class VersionRequirementDialog : DialogFragment() {

    val showOkButton: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(activity)

        builder.setTitle(requirement.detail?.title ?: "")

        builder.setMessage(requirement.detail?.message ?: "")

        // Each button appears only when the requirement supplies its text. OK opens the app's
        // store page to update.
        if (showOkButton) {
            val okButtonText = requirement.detail?.okButtonText
            if (okButtonText != null) {
                builder.setPositiveButton(okButtonText) { _, _ ->
                    activity.openUrl(Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
                }
            }
        }

        // A forced requirement gets no cancel button. Cancelling is recorded, so the dialog is not
        // shown again within a day (ForceUpdateCheck).
        if (!isForced) {
            val cancelButtonText = requirement.detail?.cancelButtonText
            if (cancelButtonText != null) {
                builder.setNegativeButton(cancelButtonText) { _, _ ->
                    Briralix.getRepositoryProvider().createTemplateAppMetaRepository().updateForceUpdateMessageCancelledAt()
                }
            }
        }

        // Back and outside taps cannot dismiss a forced dialog; set on the builder, the dialog and
        // this fragment (which sets its own flag on the dialog when it shows it).
        builder.setCancelable(
            !(isForced)
        )

        if (isForced) {
            // A forced dialog that is cancelled all the same closes the screen.
            builder.setOnCancelListener { activity.finish() }
        }

        val dialog: AlertDialog = builder.create()

        dialog.setCancelable(!isForced)

        isCancelable = !isForced

        dialog.setCanceledOnTouchOutside(!isForced)

        dialog.setOnShowListener(DialogShowListener(dialog, activity))

        return dialog
    }

    /**
     * Read from arguments on every access; throws when the arguments or the requirement are
     * missing.
     */
    val requirement: ApplicationVersionRequirement
        get() {
            val bundle = arguments
            if (bundle != null) {
                val requirement = bundle.getParcelable<ApplicationVersionRequirement>("application_version_requirement")
                if (requirement != null) {
                    return requirement
                }
            }
            throw RuntimeException("Missing 'application_version_requirement'")
        }

    val isForced: Boolean
        get() = requirement.detail?.force ?: false

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
