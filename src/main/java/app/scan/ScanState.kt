package app.scan

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.BriralixCheckinException
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.CardRepositoryImpl
import sc.stamp.briralix.data.source.CheckinRepository
import sc.stamp.briralix.data.source.CheckinRepositoryImpl
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import template.ApiContext
import template.TemplateConfig

/**
 * State of the code reader: what it reads ([mode], from the launching intent's extras) and what
 * became of the last code read. A check-in code goes to the check-in API, a physical card's code
 * to the card API.
 */
class ScanState(
    handle: SavedStateHandle,
    checkinRepository: CheckinRepositoryImpl,
    cardRepository: CardRepositoryImpl
) : ViewModel() {

    private val checkinRepository: CheckinRepository = checkinRepository
    private val cardRepository: CardRepository = cardRepository

    val mode: CodeReaderType = handle["sc.stamp.briralix.template.intent_code_reader_type"]!!

    /**
     * True while a code read is being handled. The scan callback drops every code read meanwhile;
     * it turns false again only when a failure has been shown and dismissed.
     */
    val busy = MutableLiveData(false)

    private val error = MutableLiveData<Throwable?>()

    /** The failure of the last code read, or null while there is none to show. */
    val scanResult: LiveData<Throwable?> = error

    private val url = MutableLiveData<ConsumableEvent<String>>()

    /** A web page read instead of a check-in code, to be opened. */
    val urlEvent: LiveData<ConsumableEvent<String>> = url

    private val stamp = MutableLiveData<ConsumableEvent<Checkin>>()

    /** A check-in that succeeded, to be handed back to the launching screen. */
    val stampEvent: LiveData<ConsumableEvent<Checkin>> = stamp

    private val finish = MutableLiveData<ConsumableEvent<Unit>>()

    /** The physical card was loaded: the reader closes. */
    val finishEvent: LiveData<ConsumableEvent<Unit>> = finish

    /** Checks in with a URI read in [CodeReaderType.CHECKIN] mode. */
    fun launchUriScan(uri: Uri) {
        viewModelScope.launch {
            val miniAppId = TemplateConfig.instance!!.templateId
            checkinRepository.checkinTemplate(miniAppId, uri, ApiContext.getInstance().callbackScheme)
                .onSuccess {
                    stamp.value = ConsumableEvent(it.checkin)
                }.onFailure {
                    ErrorLogger.logException(it)
                    // A web address that holds no check-in is opened as a page instead.
                    if (it is BriralixCheckinException && (uri.scheme == "http" || uri.scheme == "https")) {
                        url.value = ConsumableEvent(uri.toString())
                    } else {
                        error.value = it
                    }
                }
        }
    }

    /** Loads the physical card whose code was read in [CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128] mode. */
    fun launchTextScan(text: String) {
        viewModelScope.launch {
            val miniAppId = TemplateConfig.instance!!.templateId
            cardRepository.loadTemplatePhysicalCard(miniAppId, text)
                .onSuccess {
                    finish.value = ConsumableEvent(Unit)
                }.onFailure {
                    ErrorLogger.logException(it)
                    error.value = it
                }
        }
    }

    /** The failure was seen: reading goes on. */
    fun dismissResult() {
        error.value = null
        busy.value = false
    }
}
