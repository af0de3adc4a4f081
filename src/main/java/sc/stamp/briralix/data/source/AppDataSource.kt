package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.MiniAppMeta
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

/**
 * The first two calls report failure by throwing BriralixApiException; getTemplateAppItems reports
 * it inside a Result instead.
 */
interface AppDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getMiniApps(page: Int): ListResponse<MiniApp>

    @Throws(BriralixApiException::class)
    suspend fun getMiniAppItems(id: String): ListAndMetaResponse<AppItem, MiniAppMeta>

    suspend fun getTemplateAppItems(id: String): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
