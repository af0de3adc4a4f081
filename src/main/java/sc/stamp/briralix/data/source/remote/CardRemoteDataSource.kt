/*
 * Implements CardDataSource by calling CardApiService and unwrapping each Response with
 * unwrapOrThrow, which is declared to raise BriralixApiException. The reads return the unwrapped
 * envelopes, except for the template card, and the two template writes return nothing once the
 * call succeeds.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Card
import sc.stamp.briralix.data.CardMeta
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.CardDataSource

class CardRemoteDataSource(
        private val apiService: CardApiService
) : CardDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getCards(page: Int): ListResponse<Card> = apiService.cards(page).unwrapOrThrow()

    @Throws(BriralixApiException::class)
    override suspend fun getCard(id: String): DataAndMetaResponse<Card, CardMeta> =
            apiService.card(id).unwrapOrThrow()

    /**
     * Only the data property of the unwrapped DataResponse is passed on, not the envelope itself.
     */
    @Throws(BriralixApiException::class)
    override suspend fun getTemplateCard(miniAppId: String): Data<PointCard> =
            apiService.templateCard(miniAppId).unwrapOrThrow().data

    /**
     * The block body discards the Unit result, so for callers the call either returns normally or
     * throws.
     */
    @Throws(BriralixApiException::class)
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String) {
        apiService.loadTemplatePhysicalCard(miniAppId, code).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun deleteTemplateCard(miniAppId: String, comment: String) {
        apiService.deleteTemplateCard(miniAppId, comment).unwrapOrThrow()
    }
}
