package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

class PointTransactionRepositoryImpl(
    private val dataSource: PointTransactionDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PointTransactionRepository {

    override suspend fun getPointTransactions(
        miniAppId: String,
        page: Int?,
        per: Int?
    ): Result<ListResponse<PointTransaction>> = withContext(ioDispatcher) {
        // Every throwable from the data source, BriralixApiException included, becomes
        // Result.failure. The call runs on ioDispatcher, which defaults to Dispatchers.IO.
        try {
            Result.success(dataSource.getPointTransactions(miniAppId, page, per))
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
