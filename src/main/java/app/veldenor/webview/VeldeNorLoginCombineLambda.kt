/*
 * Observer callback that sets a busy flag to loading OR refreshing whenever either source changes.
 */
package app.veldenor.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class VeldeNorLoginCombineLambda(
    private val mediator: MediatorLiveData<Boolean>,
    private val loading: LiveData<Boolean>,
    private val refreshing: LiveData<Boolean>
): (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        val mediatorVal = mediator.value
        val loadingVal = loading.value
        val refreshingVal = refreshing.value
        // Skips the update while any of the three values is null. For example, loading true and
        // refreshing false gives true.
        if (mediatorVal != null && loadingVal != null && refreshingVal != null) {
            mediator.value = loadingVal || refreshingVal
        }
    }
}
