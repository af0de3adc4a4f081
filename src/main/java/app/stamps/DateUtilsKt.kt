package app.stamps

import logging.ErrorLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Converts Date to Calendar instance
 */
fun Date.toCalendar(): Calendar {
    // Uses the default time zone and locale.
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}

/**
* Get year number of given date
*/
fun Date.getYear(): Int {
    return this.toCalendar().get(Calendar.YEAR)
}

/**
 * NOTE: month starts by 0
 */
fun Date.setDateParts(
    year: Int,
    month: Int,
    day: Int,
    hour: Int = 0,
    minute: Int = 0
) {
    val calendar = this.toCalendar()
    // Seconds are reset to 0, but milliseconds keep their old value. Month is 0-based, so 0 means
    // January.
    calendar.set(year, month, day, hour, minute, 0)
    // Changes this Date in place.
    this.time = calendar.time.time
}

/**
 * Parse string date to Date. It supports multiple date patterns in case datetime string is
 * different.
 */
fun String.parseDate(vararg format: String): Date? {
    // Formats are tried in order, and the first one that parses wins. parse reads from the start
    // and may ignore trailing text.
    format.forEach {
        val formatter = SimpleDateFormat(it, Locale.getDefault())
        try {
            return formatter.parse(this)
        } catch (e: ParseException) {
        }
    }
    // Reached only when every format fails, including when no format is given.
    ErrorLogger.logMessage("'$this' is can not be parsed with formats of ${format.joinToString(", ")}")
    return null
}

/**
 * Formats a date with given format
 */
fun Date.formatDate(format: String): String {
    return android.text.format.DateFormat.format(format, this).toString()
}
