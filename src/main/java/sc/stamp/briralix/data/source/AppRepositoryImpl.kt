/*
 * Implements the repository over an AppDataSource by running each call on an injectable
 * dispatcher, Dispatchers.IO by default, and returning a Result. For the first two calls,
 * throwables raised by the data source are caught with runCatching and become failed Results. The
 * template call instead passes the data source's own Result through unchanged.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.MiniAppMeta
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

/**
 * Passing a different dispatcher changes where every data source call runs.
 */
class AppRepositoryImpl(
        private val dataSource: AppDataSource,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppRepository {
    override suspend fun getMiniApps(page: Int): Result<ListResponse<MiniApp>> = withContext(ioDispatcher) {
        // runCatching turns a thrown BriralixApiException, or any other throwable, into a failed
        // Result.
        runCatching { dataSource.getMiniApps(page) }
    }

    override suspend fun getMiniAppItems(id: String): Result<ListAndMetaResponse<AppItem, MiniAppMeta>> = withContext(ioDispatcher) {
        runCatching { dataSource.getMiniAppItems(id) }
    }

    override suspend fun getTemplateAppItems(id: String): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>> = withContext(ioDispatcher) {
        // There is no runCatching here, so anything this data source call throws propagates to the
        // caller.
        dataSource.getTemplateAppItems(id)
    }
}
