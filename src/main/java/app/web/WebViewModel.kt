/*
 * Runs a template check-in for a URI in viewModelScope and reports the Result through LiveData: a
 * success posts the returned checkin as a ConsumableEvent, a failure is logged and posted to
 * errorState, and loadingState is set to false after either outcome.
 */
package app.web

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.source.CheckinRepository
import sc.stamp.briralix.data.source.CheckinRepositoryImpl
import template.TemplateConfig

class WebViewModel(
    checkinRepository: CheckinRepositoryImpl
) : ViewModel() {
    private val repository: CheckinRepository = checkinRepository
    val loadingState = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean> = loadingState
    val checkinState = MutableLiveData<ConsumableEvent<Checkin>>()
    val checkinStateView: LiveData<ConsumableEvent<Checkin>> = checkinState
    val errorState = MutableLiveData<ConsumableEvent<Throwable>>()
    val errorStateView: LiveData<ConsumableEvent<Throwable>> = errorState

    fun checkin(uri: Uri) {
        viewModelScope.launch {
            // Requires TemplateConfig.instance to be set before checkin is called; otherwise the
            // !! throws inside the coroutine before the repository is reached.
            val appId = TemplateConfig.instance!!.templateId
            val result = repository.checkinTemplate(appId, uri)

            result.onSuccess {
                checkinState.value = ConsumableEvent(it.checkin)
            }

            result.onFailure {
                ErrorLogger.logException(it)
                errorState.value = ConsumableEvent(it)
            }

            loadingState.value = false
        }
    }
}
