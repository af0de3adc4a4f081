/*
 * Fetches the FCM token and stores it in the device token repository; a failed fetch is logged and
 * nothing is stored.
 */
package app.menu

import logging.ErrorLogger

class DispatchFcmTokenCoroutine(

    val viewModel: AppMenuViewModel

) {

    suspend fun run() {
        val token = try {
            viewModel.fetchFcmToken()

        } catch (error: Exception) {
            ErrorLogger.logException(RuntimeException(error))

            null
        }

        if (token != null) {
            viewModel.deviceTokenRepository.set(token = token)
        }
    }

}
