package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse
import kotlin.jvm.Throws

/**
 * Failures are thrown as BriralixApiException, and the repository turns them into Result.failure.
 */
internal interface MessageDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getMessages(page: Int, shopCardId: String?): ListResponse<Message>

    @Throws(BriralixApiException::class)
    suspend fun getMiniAppMessages(page: Int, miniAppId: String?): ListResponse<Message>
}
