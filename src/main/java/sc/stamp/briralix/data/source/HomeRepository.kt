/*
 * Mirrors HomeDataSource's two lookups but returns each response inside a Result, so callers
 * receive failures as values rather than exceptions.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Home
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface HomeRepository {
    suspend fun getHome():Result<ListAndMetaResponse<MiniApp, Home>>

    suspend fun getOriginalHome(id: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
