/*
 * Declares the same five card operations as CardDataSource, but each one returns its outcome as a
 * Result instead of throwing. Callers check for success or failure rather than catching
 * BriralixApiException.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Card
import sc.stamp.briralix.data.CardMeta
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

interface CardRepository {
    /**
     * On success this Result carries only Unit, so it signals completion or holds the failure.
     */
    suspend fun loadTemplatePhysicalCard(cardId: String, templateId: String): Result<Unit>
    suspend fun deleteTemplateCard(cardId: String, templateId: String): Result<Unit>
    suspend fun getTemplateCard(cardId: String): Result<Data<PointCard>>
    suspend fun getCards(page: Int): Result<ListResponse<Card>>
    suspend fun getCard(cardId: String): Result<DataAndMetaResponse<Card, CardMeta>>
}
