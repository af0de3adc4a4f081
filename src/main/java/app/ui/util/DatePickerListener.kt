package app.ui.util

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.stamps.setDateParts
import java.util.Date

/**
 * Hands the picked day to [callback] as a Date at 00:00 of that day.
 */
internal class DatePickerListener(
    private val callback: (Date) -> Unit,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as setDateParts expects.
        val date = Date().apply { setDateParts(year = year, month = month, day = dayOfMonth) }
        callback(date)
    }
}
