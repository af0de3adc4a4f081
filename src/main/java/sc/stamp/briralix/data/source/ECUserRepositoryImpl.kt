/*
 * Delegates to ECUserDataSource.getECUser on the IO dispatcher. runCatching turns any exception it
 * throws into a failed Result, so callers never see it raised.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

class ECUserRepositoryImpl(
    private val dataSource: ECUserDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ECUserRepository {
    override suspend fun getECUsers(): Result<ListResponse<ECUser>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getECUser()
            }
        }
}
