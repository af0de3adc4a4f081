/*
 * Loads EC users and posts a migration event when the load succeeds and no user is a Shopify user;
 * a failed load is logged and posted as an error event.
 */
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

            // An empty list has no Shopify user, so it also triggers the migration event.
            val containsShopifyUser = data.any {
                it.attributes.isShopify
            }

            if (!containsShopifyUser) {
                viewModel.ecMigrationEvent.setValue(ConsumableEvent(Unit))
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logException(error)
            viewModel.errorMessageEvent.setValue(ConsumableEvent(error))
        }
    }

}
