/*
 * Forwards each lifecycle event of the current LifecycleOwner to onEvent while this composable
 * stays in composition. It adds an observer when it enters and removes it when it leaves.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ObserveLifecycleEvent(
    onEvent: (Lifecycle.Event) -> Unit = {}
) {
    // The observer reads the latest onEvent through this state, so a new lambda takes effect
    // without re-registering.
    val listener by rememberUpdatedState(onEvent)
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on the owner, so a changed owner disposes the old observer before one is added to the
    // new lifecycle.
    DisposableEffect(lifecycle) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                listener(event)
            }
        }
        lifecycle.lifecycle.addObserver(observer)
        onDispose {
            lifecycle.lifecycle.removeObserver(observer)
        }
    }
}
