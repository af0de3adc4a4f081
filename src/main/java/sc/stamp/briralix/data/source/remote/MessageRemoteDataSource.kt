package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.MessageDataSource

/**
 * An implementation of [MessageDataSource] that allows only access to the remote data source
 * and not allows the changing and deleting
 */
class MessageRemoteDataSource(private val apiService: MessageApiService) : MessageDataSource {
    /**
     * Page and a possibly null miniAppId go to the API unchanged, so callers choose the page; no
     * defaults or checks happen here.
     */
    override suspend fun getMessages(page: Int, miniAppId: String?) =
        apiService.messages(page, miniAppId).unwrapOrThrow()

    override suspend fun getMiniAppMessages(page: Int, miniAppId: String?) =
        apiService.miniAppMessages(page, miniAppId).unwrapOrThrow()
}
