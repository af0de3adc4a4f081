package app.menu

import logging.ErrorLogger
import app.ui.util.ConsumableEvent

class EcMigrationCoroutine(

    val viewModel: AppMenuViewModel

) {

    suspend fun run() {
        val result = viewModel.ecUserRepository.getECUsers()

        if (result.isSuccess) {
            val data = result.getOrThrow().data

            val containsShopifyUser = data.any {
                it.attributes.isShopify
            }

            if (!containsShopifyUser) {
                viewModel.refreshEvent.setValue(ConsumableEvent(Unit))
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logError(error = error)
            viewModel.errorEvent.setValue(ConsumableEvent(error))
        }
    }

}
