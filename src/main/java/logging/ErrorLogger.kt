package logging

import timber.log.Timber

/**
 * The app's log facade over Timber: App plants [Enabled] when logging is on, otherwise the crash
 * reporting tree.
 */
object ErrorLogger {

    /** Prints to logcat. */
    class Enabled : Timber.DebugTree()

    val instance: ErrorLogger get() = this

    fun enable(tree: Timber.Tree) {
        Timber.uprootAll()
        Timber.plant(tree)
    }

    fun log(message: String) = Timber.i(message)

    /** Logs at the given android.util.Log priority. */
    fun log(priority: Int, message: String) = Timber.log(priority, message)

    fun logMessage(message: String) = Timber.i(message)

    fun logException(e: Throwable) = Timber.e(e)
}
