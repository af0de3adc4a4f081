/*
 * Observer that passes each event's non-null content to the callback once, marking it handled
 * first.
 */
package app.ui.util

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val callback: (T) -> Unit
) : Observer<ConsumableEvent<T>> {
    override fun onChanged(value: ConsumableEvent<T>) {
        if (value.handled) {
            return
        }
        value.handled = true
        value.content?.also(callback)
    }
}
