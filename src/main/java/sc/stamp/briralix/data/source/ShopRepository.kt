/*
 * Contract for shop queries that return a Result. Paged lists take a page number, while map-item
 * queries take optional coordinates and return plain lists of Data items with no paging.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListResponse

interface ShopRepository {
    suspend fun getShops(miniAppId: String, page: Int): Result<ListResponse<Shop>>
    suspend fun getTemplateShops(miniAppId: String, page: Int): Result<ListResponse<Shop>>
    /**
     * Takes no miniAppId, matching the data source's user-card query, which takes no id.
     */
    suspend fun getUserCardShops(page: Int): Result<ListResponse<Shop>>
    suspend fun getMiniAppShops(miniAppId: String, page: Int): Result<ListResponse<Shop>>
    suspend fun getShopMapItems(miniAppId: String, latitude: Double? = null, longitude: Double? = null): Result<List<Data<Shop>>>
    suspend fun getTemplateShopMapItems(miniAppId: String, latitude: Double? = null, longitude: Double? = null): Result<List<Data<Shop>>>
    suspend fun getUserCardShopMapItems(latitude: Double? = null, longitude: Double? = null): Result<List<Data<Shop>>>
    /**
     * The only query that yields TopicShop items instead of Shop.
     */
    suspend fun getTopicShopMapItems(miniAppId: String, latitude: Double? = null, longitude: Double? = null): Result<List<Data<TopicShop>>>
    suspend fun getMiniAppShopMapItems(miniAppId: String, latitude: Double? = null, longitude: Double? = null): Result<List<Data<Shop>>>
}
