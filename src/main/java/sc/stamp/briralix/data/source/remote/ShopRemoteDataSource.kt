package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.ShopDataSource

/**
 * An implementation of [ShopDataSource] that allows only access to the remote data source
 * and not allows the changing and deleting
 */
class ShopRemoteDataSource(private val apiService: ShopApiService) : ShopDataSource {
    /**
     * Get list of [Shop] for a [Card]
     *
     * @param shopCardId [Card] id of the [Shop]s for
     * @param page Pagination parameter to specific which page of the result should be included
     * @param from Source of the [Card]
     * @param log a geo location longitude
     * @param lat a geo location latitude
     * @return A list of [Shop]s for a [Card] for a given page
     */
    override suspend fun getShops(
        shopCardId: String?,
        page: Int,
        from: String?,
        lat: Double?,
        log: Double?
    ) =
        apiService.shops(shopCardId = shopCardId, page = page, from = from, lat = lat, log = log)
            .unwrapOrThrow()

    /**
     * Get list of [Shop] for the [Card]s of the current user
     *
     * @param page Pagination parameter to specific which page of the result should be included
     * @param from Source of the [Card]
     * @param log a geo location longitude
     * @param lat a geo location latitude
     * @return A list of [Shop]s or [Card]s for a given page
     */
    override suspend fun getUserCardShops(
        page: Int,
        from: String?,
        lat: Double?,
        log: Double?
    ) =
        apiService.userCardShops(page = page, from = from, lat = lat, log = log)
            .unwrapOrThrow()

    /**
     * Get list of [Shop] for a [MiniApp]
     *
     * @param miniAppId id of the [MiniApp]s for
     * @param page Pagination parameter to specific which page of the result should be included
     * @param from Source of the [MiniApp]
     * @param log a geo location longitude
     * @param lat a geo location latitude
     * @return A list of [Shop] for a given page
     */
    override suspend fun getMiniAppShops(
        miniAppId: String?,
        page: Int,
        from: String?,
        lat: Double?,
        log: Double?
    ) =
        apiService.miniAppShops(miniAppId = miniAppId, page = page, from = from, lat = lat, log = log)
            .unwrapOrThrow()

    /**
     * Get list of [Shop] for a [MiniApp] for template mode
     *
     * @param miniAppId id of the [MiniApp]s for
     * @param page Pagination parameter to specific which page of the result should be included
     * @param from Source of the [MiniApp]
     * @param log a geo location longitude
     * @param lat a geo location latitude
     * @return A list of [Shop] for a given page
     */
    override suspend fun getTemplateShops(
        miniAppId: String?,
        page: Int,
        from: String?,
        lat: Double?,
        log: Double?
    ) =
        apiService.templateShops(miniAppId = miniAppId, page = page, from = from, lat = lat, log = log)
            .unwrapOrThrow()

    /**
     * Get list of [TopicShop] for a [Topic]
     *
     * @param id id of the [Topic]s for
     * @param page Pagination parameter to specific which page of the result should be included
     * @param from Source of the [Topic]
     * @param log a geo location longitude
     * @param lat a geo location latitude
     * @return A list of [TopicShop] for a given page
     */
    override suspend fun getTopicShops(
        id: String?,
        page: Int,
        from: String?,
        lat: Double?,
        log: Double?
    ) =
        apiService.topicShops(id = id, page = page, from = from, lat = lat, log = log)
            .unwrapOrThrow()
}
