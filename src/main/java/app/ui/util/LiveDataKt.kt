package app.ui.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.io.Serializable

/**
 * The handled flag lives on the event, so each event reaches at most one callback.
 */
inline fun <T> LiveData<ConsumableEvent<T>>.observeEvent(owner: LifecycleOwner, noinline callback: (T) -> Unit) {
    observe(owner, EventObserver(callback))
}

inline fun LiveData<*>.valueOr(fallback: Serializable): Any? = value ?: fallback

/**
 * A non-list value throws ClassCastException.
 */
inline val LiveData<*>.listOrEmpty: List<*> get() = valueOr(emptyList<Any?>() as Serializable) as List<*>
