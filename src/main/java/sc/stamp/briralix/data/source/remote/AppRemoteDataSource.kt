/*
 * Implements AppDataSource on top of AppApiService, turning each Retrofit Response into its body
 * type with unwrapOrThrow. The two regular calls let a failure propagate as an exception, while
 * the template call captures it in a Result.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.MiniAppMeta
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.AppDataSource

class AppRemoteDataSource(
        private val apiService: AppApiService
) : AppDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getMiniApps(page: Int): ListResponse<MiniApp> =
            apiService.miniApps(page).unwrapOrThrow()

    @Throws(BriralixApiException::class)
    override suspend fun getMiniAppItems(id: String): ListAndMetaResponse<AppItem, MiniAppMeta> =
            apiService.miniAppItems(id).unwrapOrThrow()

    /**
     * runCatching turns any thrown exception, not only BriralixApiException, into Result.failure,
     * so callers check the Result instead of catching.
     */
    override suspend fun getTemplateAppItems(id: String): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>> =
            runCatching { apiService.templateAppItems(id).unwrapOrThrow() }
}
