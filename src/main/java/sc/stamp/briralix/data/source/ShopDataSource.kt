package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.ListResponse

/**
 * Each query pages by page number and filters by keyword. Coordinates are optional everywhere
 * except getTopicShops, where both must be passed, even if null.
 */
interface ShopDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getShops(miniAppId: String, page: Int, keyword: String, latitude: Double? = null, longitude: Double? = null): ListResponse<Shop>
    @Throws(BriralixApiException::class)
    suspend fun getTemplateShops(miniAppId: String, page: Int, keyword: String, latitude: Double? = null, longitude: Double? = null): ListResponse<Shop>
    /**
     * Unlike the other queries, this one takes no miniAppId.
     */
    @Throws(BriralixApiException::class)
    suspend fun getUserCardShops(page: Int, keyword: String, latitude: Double? = null, longitude: Double? = null): ListResponse<Shop>
    @Throws(BriralixApiException::class)
    suspend fun getTopicShops(miniAppId: String, page: Int, keyword: String, latitude: Double?, longitude: Double?): ListResponse<TopicShop>
    @Throws(BriralixApiException::class)
    suspend fun getMiniAppShops(miniAppId: String, page: Int, keyword: String, latitude: Double? = null, longitude: Double? = null): ListResponse<Shop>
}
