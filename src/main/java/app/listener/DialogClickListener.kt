package app.listener

import android.content.DialogInterface

/**
 * Calls [callback], when there is one, once the dialog is dismissed, whichever way it was closed.
 */
class DialogClickListener(
    private val callback: (() -> Unit)?,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        callback?.invoke()
    }
}
