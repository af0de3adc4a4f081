package app.ui.util

// Wraps a value that observers should handle only once.
open class ConsumableEvent<T>(
    val content: T
) {
    /**
     * Set by EventObserver on first delivery, so any later delivery of the same event is skipped.
     */
    var handled: Boolean = false
}
