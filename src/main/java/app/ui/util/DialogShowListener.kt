package app.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Colours the buttons of the dialog with the theme's accent colour once it is shown (the buttons
 * exist only then). Dialogs other than an AlertDialog are left as they are.
 */
class DialogShowListener(
    private val dialog: DialogInterface,
    private val context: Context
) : DialogInterface.OnShowListener {

    override fun onShow(shown: DialogInterface) {
        val color = context.accentColor
        when (dialog) {
            is AlertDialog -> {
                dialog.getPositiveButton()?.setTextColor(color)
                dialog.getNegativeButton()?.setTextColor(color)
            }
            is android.app.AlertDialog -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
            }
        }
    }
}
