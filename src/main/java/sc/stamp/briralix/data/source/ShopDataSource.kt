package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.ListResponse

/**
 * Each query pages by page number; from tells list and map requests apart. Coordinates are optional everywhere
 * except getTopicShops, where both must be passed, even if null.
 */
interface ShopDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getShops(id: String?, page: Int, from: String?, initialLatitude: Double? = null, initialLongitude: Double? = null): ListResponse<Shop>
    @Throws(BriralixApiException::class)
    suspend fun getTemplateShops(id: String?, page: Int, from: String?, initialLatitude: Double? = null, initialLongitude: Double? = null): ListResponse<Shop>
    /**
     * Unlike the other queries, this one takes no id.
     */
    @Throws(BriralixApiException::class)
    suspend fun getUserCardShops(page: Int, from: String?, initialLatitude: Double? = null, initialLongitude: Double? = null): ListResponse<Shop>
    @Throws(BriralixApiException::class)
    suspend fun getTopicShops(id: String?, page: Int, from: String?, initialLatitude: Double?, initialLongitude: Double?): ListResponse<TopicShop>
    @Throws(BriralixApiException::class)
    suspend fun getMiniAppShops(id: String?, page: Int, from: String?, initialLatitude: Double? = null, initialLongitude: Double? = null): ListResponse<Shop>
}
