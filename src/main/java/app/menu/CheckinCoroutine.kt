/*
 * Sends a check-in for a URI through the view model's repository and posts the outcome as one-shot
 * events: the check-in on success, the logged error on failure.
 */
package app.menu

import android.net.Uri
import app.ui.util.ConsumableEvent
import logging.ErrorLogger
import template.ApiContext

class CheckinCoroutine(

    val viewModel: AppMenuViewModel,

    val uri: Uri,
) {

    suspend fun run() {
        val result = viewModel.checkinRepository.checkinTemplate(
            miniAppId = viewModel.miniAppId,
            url = uri,
            scheme = ApiContext.getInstance().callbackScheme
        )

        if (result.isSuccess) {
            val data = result.getOrThrow()
            viewModel.checkinEvent.setValue(ConsumableEvent(data.checkin))
        }

        // A Result holds either a value or an exception, so only one of the two blocks runs.
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logException(error)
            viewModel.errorMessageEvent.setValue(ConsumableEvent(error))
        }
    }

}
