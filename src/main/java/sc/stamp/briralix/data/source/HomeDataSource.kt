/*
 * Declares the two home lookups, each returning a list paired with metadata and throwing
 * BriralixApiException on failure instead of returning it.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Home
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface HomeDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getHome(): ListAndMetaResponse<MiniApp, Home>

    /**
     * The id selects which original home to load.
     */
    @Throws(BriralixApiException::class)
    suspend fun getOriginalHome(id: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta>
}
