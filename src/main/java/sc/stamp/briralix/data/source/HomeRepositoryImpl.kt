/*
 * Implements HomeRepository by forwarding each call to HomeDataSource on ioDispatcher and wrapping
 * the outcome with runCatching, so callers check a Result instead of catching exceptions.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Home
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

class HomeRepositoryImpl(
    private val dataSource: HomeDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HomeRepository {

    override suspend fun getHome(): Result<ListAndMetaResponse<MiniApp, Home>> = withContext(ioDispatcher) {
        runCatching { dataSource.getHome() }
    }

    override suspend fun getOriginalHome(miniAppId: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>> =
        withContext(ioDispatcher) {
            runCatching { dataSource.getOriginalHome(miniAppId) }
        }
}
