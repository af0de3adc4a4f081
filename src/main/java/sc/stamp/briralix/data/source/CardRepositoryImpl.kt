/*
 * Adapts a CardDataSource to the CardRepository interface: each method switches to ioDispatcher,
 * forwards its arguments to the matching data source method, and wraps the value in a Result.
 * Exceptions thrown by the data source become Result failures rather than propagating.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sc.stamp.briralix.data.Card
import sc.stamp.briralix.data.CardMeta
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

class CardRepositoryImpl(
    private val dataSource: CardDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CardRepository {

    override suspend fun deleteTemplateCard(miniAppId: String, comment: String): Result<Unit> =
        withContext(ioDispatcher) {
            // runCatching sits inside withContext, so an exception is returned as Result.failure
            // to the caller's context.
            runCatching {
                dataSource.deleteTemplateCard(miniAppId, comment)
            }
        }

    override suspend fun getCard(id: String): Result<DataAndMetaResponse<Card, CardMeta>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getCard(id)
            }
        }

    override suspend fun getCards(page: Int): Result<ListResponse<Card>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getCards(page)
            }
        }

    override suspend fun getTemplateCard(miniAppId: String): Result<Data<PointCard>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getTemplateCard(miniAppId)
            }
        }

    /**
     * On success the Unit result carries no data, so callers only check isSuccess or the failure.
     */
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String): Result<Unit> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.loadTemplatePhysicalCard(miniAppId, code)
            }
        }
}
