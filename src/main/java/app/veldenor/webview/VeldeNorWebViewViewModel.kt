/*
 * Holds the web view screen state: loading and refreshing flags, a busy flag derived from them,
 * and one-shot events for the multipass token and for errors. The mutable event sources are
 * internal, so module code such as fetchMultipassToken posts to them while observers read the
 * read-only LiveData views.
 */
package app.veldenor.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.ui.util.ConsumableEvent
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepositoryImpl
import sc.stamp.briralix.data.stores_ec.MultipassToken

class VeldeNorWebViewViewModel(repository: VeldeNorUserRepositoryImpl) : ViewModel() {
    val repository: VeldeNorUserRepository = repository
    val loadingState = MutableLiveData(false)
    val refreshingState = MutableLiveData(false)
    /**
     * The initial false is needed because VeldeNorLoginCombineLambda skips updates while the
     * mediator value is null. distinctUntilChanged then suppresses repeated values, so observers
     * see only real transitions.
     */
    val busyState = MediatorLiveData<Boolean>()
        .also { busy ->
            busy.value = false
            listOf(loadingState, refreshingState).forEach { current ->
                busy.addSource(
                    current,
                    Observer(VeldeNorLoginCombineLambda(busy, loadingState, refreshingState))
                )
            }
        }.distinctUntilChanged()

    internal val tokenResult = MutableLiveData<ConsumableEvent<Pair<MultipassToken, String>>>()
    val tokenResultLive: LiveData<ConsumableEvent<Pair<MultipassToken, String>>> = tokenResult

    internal val errorResult = MutableLiveData<ConsumableEvent<Throwable>>()
    val errorResultLive: LiveData<ConsumableEvent<Throwable>> = errorResult
}
