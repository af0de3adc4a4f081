package app.menu

import android.net.Uri
import api.ApiContextProvider
import app.ui.util.ConsumableEvent
import logging.ErrorLogger

class CheckinCoroutine(

    val viewModel: AppMenuViewModel,

    val uri: Uri,
) {

    suspend fun run() {
        val context = ApiContextProvider.get()
        // The device token is read from a second provider call, not from context above.
        val deviceToken = ApiContextProvider.get().deviceToken

        val result = viewModel.checkinRepository.checkinTemplate(
            marketId = context.marketId,
            uri = uri,
            deviceToken = deviceToken
        )

        // A Result is either success or failure, so exactly one event is posted.
        if (result.isSuccess) {
            val data = result.getOrThrow()
            viewModel.checkinResult.setValue(ConsumableEvent(data.checkin))
        }

        // Failures are logged and also posted as an event for the UI.
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logError(error = error)
            viewModel.checkinErrorEvent.setValue(ConsumableEvent(error))
        }
    }

}
