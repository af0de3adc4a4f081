/*
 * Implements HomeDataSource as a pass-through to HomeApiService. getHome and getOriginalHome each
 * make one API call, run it through unwrapOrThrow and return the ListAndMetaResponse unchanged.
 * Reading MiniApp, Home, OriginalHome or OriginalHomeMeta out of it is left to callers.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.Home
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.source.HomeDataSource

class HomeRemoteDataSource(
    private val apiService: HomeApiService
) : HomeDataSource {

    override suspend fun getHome(): ListAndMetaResponse<MiniApp, Home> {
        return apiService.home().unwrapOrThrow()
    }

    override suspend fun getOriginalHome(miniAppId: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta> {
        return apiService.originalHome(miniAppId).unwrapOrThrow()
    }
}
