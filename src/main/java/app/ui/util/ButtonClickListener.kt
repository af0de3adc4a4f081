package app.ui.util

import android.content.DialogInterface

/**
 * Runs [callback] when the dialog button it is set on is tapped (the dialog then closes).
 */
internal class ButtonClickListener(
    private val callback: () -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback()
    }
}
