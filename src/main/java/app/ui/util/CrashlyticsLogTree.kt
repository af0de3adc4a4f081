/*
 * Timber tree that sends info, warn, error and assert logs to CrashReporter as one tab-joined line
 * of tag, level letter and message, then records any attached throwable as an exception.
 */
package app.ui.util

import android.util.Log
import crash.CrashReporter
import timber.log.Timber.Tree as c_2

// Forwards info and higher messages to Crashlytics, together with any attached throwable.
class CrashlyticsLogTree : c_2() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        // Example: WARN with a null tag and message "x" gives "\tW\tx", since a null tag leaves
        // the first field empty.
        val tagLevel = arrayOf(
            tag ?: "",
            when (priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                Log.ASSERT -> "A"
                else -> ""
            },
            message
        )
        CrashReporter.getInstance().log(tagLevel.joinToString("\t"))
        throwable?.run {
            CrashReporter.getInstance().recordException(this)
        }
    }
}
