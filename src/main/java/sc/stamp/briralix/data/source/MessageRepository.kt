/*
 * Declares paged message lookups, by shop card or by mini app, which report failure through Result
 * instead of thrown exceptions.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

internal interface MessageRepository {
    suspend fun getMessages(
        page: Int,
        shopCardId: String? = null,
    ): Result<ListResponse<Message>>

    suspend fun getMiniAppMessages(
        page: Int,
        miniAppId: String?,
    ): Result<ListResponse<Message>>
}
