package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

interface PointTransactionDataSource {

    /**
     * Throws BriralixApiException on failure. page and per default to null, so callers may omit
     * them.
     */
    @Throws(BriralixApiException::class)
    suspend fun getPointTransactions(
        miniAppId: String?,
        page: Int? = null,
        per: Int? = null
    ): ListResponse<PointTransaction>
}
