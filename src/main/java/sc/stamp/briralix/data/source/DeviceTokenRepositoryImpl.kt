/*
 * Runs DeviceTokenDataSource.set on the IO dispatcher inside runCatching, so a thrown
 * BriralixApiException becomes a failed Result<Unit> instead of escaping.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceTokenRepositoryImpl(
    private val dataSource: DeviceTokenDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DeviceTokenRepository {
    override suspend fun set(token: String): Result<Unit> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.set(token)
            }
        }
}
