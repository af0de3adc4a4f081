/*
 * Forwards each lifecycle event to whatever function the State holds at that moment, so a changed
 * listener gets later events without re-registering this observer.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserveLifecycleListener(val listener: State<(Lifecycle.Event) -> Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        listener.value(event)
    }
}
