package app.menu

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.util.ForcedDialogListener
import sc.stamp.briralix.data.ApplicationVersionRequirement

class VersionRequirementDialog : DialogFragment() {

    val showOkButton: Boolean = true

    override fun i0(): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(activity)

        builder.setTitle(requirement.detail?.title ?: "")

        builder.setMessage(requirement.detail?.message ?: "")

        // Each button appears only when the requirement supplies its text.
        if (showOkButton) {
            val okButtonText = requirement.detail?.okButtonText
            if (okButtonText != null) {
                builder.setPositiveButton(okButtonText, DismissClickListener())
            }
        }

        // A forced requirement gets no cancel button.
        if (!isForced) {
            val cancelButtonText = requirement.detail?.cancelButtonText
            if (cancelButtonText != null) {
                builder.setNegativeButton(cancelButtonText, DismissClickListener())
            }
        }

        // Back and outside taps cannot dismiss a forced dialog; set on both builder and dialog.
        builder.setCancelable(
            !(isForced)
        )

        if (isForced) {
            // Cancels of a forced dialog go to ForcedDialogListener.
            builder.setOnCancelListener(ForcedDialogListener())
        }

        val dialog: AlertDialog = builder.create()

        dialog.setCancelable(!isForced)

        dialog.setCanceledOnTouchOutside(!isForced)

        dialog.setOnShowListener(DialogShowListener(dialog, activity, this))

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
