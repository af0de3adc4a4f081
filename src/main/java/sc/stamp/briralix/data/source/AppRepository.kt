/*
 * Declares suspend operations that fetch a page of mini apps, a mini app's items with meta, and a
 * template app's items with meta, each reporting success or failure in a Result rather than
 * throwing.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.MiniAppMeta
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

interface AppRepository {
    suspend fun getMiniApps(page: Int): Result<ListResponse<MiniApp>>
    suspend fun getMiniAppItems(id: String): Result<ListAndMetaResponse<AppItem, MiniAppMeta>>
    suspend fun getTemplateAppItems(id: String): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
