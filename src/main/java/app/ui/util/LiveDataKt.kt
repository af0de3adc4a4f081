/*
 * LiveData helpers that observe one-shot events through EventObserver, or read the current value
 * with a fallback for null.
 */
package app.ui.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

inline fun <T> LiveData<ConsumableEvent<T>>.observeEvent(owner: LifecycleOwner, noinline callback: (T) -> Unit) {
    observe(owner, EventObserver(callback))
}

inline fun <T> LiveData<T>.valueOr(fallback: T): T = value ?: fallback

inline val <T> LiveData<List<T>>.listOrEmpty: List<T> get() = valueOr(emptyList())
