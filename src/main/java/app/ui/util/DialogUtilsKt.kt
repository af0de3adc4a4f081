package app.ui.util

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.stamps.getYear
import app.stamps.toCalendar
import com.meltenex.app.R
import java.util.Calendar
import java.util.Date
import app.listener.DialogClickListener
import app.listener.OpenSettingsListener

internal fun AlertDialog.getNegativeButton() =
    getButton(DialogInterface.BUTTON_NEGATIVE)

internal fun AlertDialog.getPositiveButton() =
    getButton(DialogInterface.BUTTON_POSITIVE)

/**
 * @param title A non-null String or null if [AlertDialog.Builder.setTitle] is not necessary.
 * @param message A non-null String to set to [AlertDialog.Builder.setMessage] or null if not necessary.
 * @param buttonText A non-null String to set to [AlertDialog.Builder.setPositiveButton] or null if [R.string.button_settings] is the desired button text.
 * @param callback A nullable callback handed to the dialog's dismiss listener.
 */
@JvmOverloads
internal fun Context.showSettingsDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    callback: (() -> Unit)? = null
) {
    // A null title or message leaves that part out of the dialog.
    AlertDialog.Builder(this).run {
        setTitle(title)

        setMessage(message)

        // The button text falls back to the generic settings label when none is given.
        val positiveButtonText = buttonText ?: getString(R.string.button_settings)

        setPositiveButton(
            positiveButtonText, OpenSettingsListener(this@showSettingsDialog)
        )

        // Cancel has no listener of its own and only dismisses the dialog.
        setNegativeButton(android.R.string.cancel, null)

        setOnDismissListener(DialogClickListener(callback))
    }.create().let {
        // The show listener is attached after create() because it needs the built dialog instance.
        it.setOnShowListener(DialogShowListener(it, this))

        it.show()
    }
}

internal fun Context.showDatePickerDialog(
    date: Date,
    callback: (Date) -> Unit
) {
    // Calendar.MONTH is zero-based, which is what DatePickerDialog expects for its month argument.
    DatePickerDialog(
        this,
        DatePickerListener(callback),
        date.getYear(),
        date.toCalendar().get(Calendar.MONTH),
        date.toCalendar().get(Calendar.DAY_OF_MONTH)
    ).let {
        it.setOnShowListener(DialogShowListener(it, this))

        it.show()
    }
}

/**
 * @param title A non-null String or null if [AlertDialog.Builder.setTitle] is not necessary.
 * @param message A non-null String to set to [AlertDialog.Builder.setMessage]
 * @param callback A nullable callback handed to the dialog's dismiss listener.
 */
internal fun Context.showMessageDialog(
    title: String? = null,
    message: String,
    callback: (() -> Unit)? = null
) {
    // A null title leaves the dialog without a title, while the message is always shown.
    AlertDialog.Builder(this).run {
        setTitle(title)

        setMessage(message)

        setPositiveButton(
            android.R.string.ok, null
        )

        setOnDismissListener(DialogClickListener(callback))
    }.create().let {
        // The show listener is attached to the created dialog before show() so it runs when the
        // dialog appears.
        it.setOnShowListener(DialogShowListener(it, this))

        it.show()
    }
}
