/*
 * Declares the suspend card operations a source must provide: loading or deleting a template card,
 * fetching a template point card, paging through cards, and fetching one card with its meta. Each
 * operation reports failure by throwing BriralixApiException.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Card
import sc.stamp.briralix.data.CardMeta
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

interface CardDataSource {
    @Throws(BriralixApiException::class)
    suspend fun loadTemplatePhysicalCard(cardId: String, templateId: String)
    @Throws(BriralixApiException::class)
    suspend fun deleteTemplateCard(cardId: String, templateId: String)
    @Throws(BriralixApiException::class)
    suspend fun getTemplateCard(cardId: String): Data<PointCard>
    @Throws(BriralixApiException::class)
    suspend fun getCards(page: Int): ListResponse<Card>
    @Throws(BriralixApiException::class)
    suspend fun getCard(cardId: String): DataAndMetaResponse<Card, CardMeta>
}
