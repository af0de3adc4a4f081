/*
 * Contract for fetching a mini app's point transactions as a Result, with page and per optional.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

interface PointTransactionRepository {

    suspend fun getPointTransactions(
        miniAppId: String,
        page: Int? = null,
        per: Int? = null
    ): Result<ListResponse<PointTransaction>>
}
