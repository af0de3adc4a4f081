/*
 * Passes both message queries unchanged to MessageDataSource after switching to ioDispatcher, and
 * runCatching turns any exception it throws, such as BriralixApiException, into Result.failure.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

internal class MessageRepositoryImpl(
    private val dataSource: MessageDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MessageRepository {

    /**
     * Kotlin overrides inherit the interface's null default for shopCardId and cannot restate it.
     */
    override suspend fun getMessages(
        page: Int,
        shopCardId: String?,
    ): Result<ListResponse<Message>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getMessages(page, shopCardId)
        }
    }

    override suspend fun getMiniAppMessages(
        page: Int,
        miniAppId: String?,
    ): Result<ListResponse<Message>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getMiniAppMessages(page, miniAppId)
        }
    }
}
