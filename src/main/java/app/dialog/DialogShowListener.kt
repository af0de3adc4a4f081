package app.dialog

import android.content.Context
import android.content.DialogInterface
import app.ui.util.accentColor
import app.ui.util.getNegativeButton
import app.ui.util.getPositiveButton

/**
 * Once the dialog is shown, colours its positive and negative buttons with the theme's accent
 * colour. A button the dialog doesn't have is skipped.
 */
class DialogShowListener(
    private val dialog: DialogInterface,
    private val context: Context,
) : DialogInterface.OnShowListener {

    override fun onShow(shownDialog: DialogInterface) {
        val color = context.accentColor
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> {
                dialog.getPositiveButton()?.setTextColor(color)
                dialog.getNegativeButton()?.setTextColor(color)
            }
            // The platform dialogs, such as DatePickerDialog
            is android.app.AlertDialog -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
            }
        }
    }
}
