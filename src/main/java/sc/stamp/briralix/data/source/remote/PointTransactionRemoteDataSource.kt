package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.PointTransactionDataSource

/**
 * Implementation of [PointTransactionDataSource] that allows only access to the remote data source
 * and not allows the changing and deleting
 */
class PointTransactionRemoteDataSource(private val apiService: PointTransactionApiService) :
    PointTransactionDataSource {

    /**
     * Gets point transactions for a specific mini app
     * @param miniAppId A mini app id to inquire its point transaction
     * @param page A page number to paginated result
     * @param per A number of items per page to paginated result
     * @return A [ListResponse] that includes list of [PointTransaction] of a mini app for the given page
     */
    override suspend fun getPointTransactions(
        miniAppId: String?,
        page: Int?,
        per: Int?
    ): ListResponse<PointTransaction> =
        apiService.getPointTransactions(miniAppId = miniAppId, page = page, per = per)
            .unwrapOrThrow()

}
