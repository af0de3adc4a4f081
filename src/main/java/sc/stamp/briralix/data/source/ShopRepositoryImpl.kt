/*
 * Fetches shop lists from a ShopDataSource for five sources: topics, templates, mini apps, shop
 * cards and the user's cards. Each call switches to ioDispatcher and wraps the data source call in
 * runCatching, so errors come back as Result.failure instead of being thrown. Map variants always
 * ask for PAGE_FIRST with FROM_MAP and coordinates, and return only the data list. List variants
 * pass the caller's page with FROM_LIST and no coordinates, and return the whole ListResponse so
 * callers can page.
 */
package sc.stamp.briralix.data.source

import app.briralix.core.Briralix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListResponse

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced through the constructor, for
 * example with a test dispatcher.
 */
class ShopRepositoryImpl(
    private val dataSource: ShopDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ShopRepository {
    /**
     * FROM_LIST and FROM_MAP go to the data source's from argument. Map queries are pinned to
     * PAGE_FIRST, so only the first page is ever loaded for a map.
     */
    companion object {
        const val FROM_LIST = "list"
        const val FROM_MAP = "map"
        const val PAGE_FIRST = 1
    }

    // Map queries fall back to the tracked location when no coordinates are given.
    override suspend fun getTopicShopMapItems(
        topicId: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<Data<TopicShop>>> = withContext(ioDispatcher) {
        // Each coordinate falls back on its own. With latitude = 35.0 and longitude = null, the
        // request sends 35.0 together with the tracker's longitude. The trailing .data drops the
        // response's paging fields.
        runCatching {
            dataSource.getTopicShops(
                id = topicId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                initialLatitude = latitude.takeIf { it != null } ?: Briralix.getLocationTracker().latitude,
                initialLongitude = longitude.takeIf { it != null } ?: Briralix.getLocationTracker().longitude
            ).data
        }
    }

    /**
     * Works like the topic map query but calls getTemplateShops with the mini app id, and its
     * items are Shop rather than TopicShop.
     */
    override suspend fun getTemplateShopMapItems(
        miniAppId: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getTemplateShops(
                id = miniAppId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                initialLatitude = latitude.takeIf { it != null } ?: Briralix.getLocationTracker().latitude,
                initialLongitude = longitude.takeIf { it != null } ?: Briralix.getLocationTracker().longitude
            ).data
        }
    }

    /**
     * The page is passed through unchanged and not checked, and no coordinates are sent on the
     * list path.
     */
    override suspend fun getTemplateShops(
        miniAppId: String,
        page: Int
    ): Result<ListResponse<Shop>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getTemplateShops(
                id = miniAppId,
                page = page,
                from = FROM_LIST
            )
        }
    }

    /**
     * Same map pattern, reading from getMiniAppShops.
     */
    override suspend fun getMiniAppShopMapItems(
        miniAppId: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getMiniAppShops(
                id = miniAppId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                initialLatitude = latitude.takeIf { it != null } ?: Briralix.getLocationTracker().latitude,
                initialLongitude = longitude.takeIf { it != null } ?: Briralix.getLocationTracker().longitude
            ).data
        }
    }

    /**
     * List counterpart of the mini app map query, returning the full ListResponse.
     */
    override suspend fun getMiniAppShops(
        miniAppId: String,
        page: Int
    ): Result<ListResponse<Shop>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getMiniAppShops(
                id = miniAppId,
                page = page,
                from = FROM_LIST
            )
        }
    }

    /**
     * The shop card id becomes the data source's id argument.
     */
    override suspend fun getShopMapItems(
        shopCardId: String,
        latitude: Double?,
        longitude: Double?
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getShops(
                id = shopCardId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                initialLatitude = latitude.takeIf { it != null } ?: Briralix.getLocationTracker().latitude,
                initialLongitude = longitude.takeIf { it != null } ?: Briralix.getLocationTracker().longitude
            ).data
        }
    }

    override suspend fun getShops(
        shopCardId: String,
        page: Int
    ): Result<ListResponse<Shop>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getShops(
                id = shopCardId,
                page = page,
                from = FROM_LIST
            )
        }
    }

    /**
     * Takes no id, so the shops come only from the page, from and coordinate arguments.
     */
    override suspend fun getUserCardShopMapItems(
        latitude: Double?,
        longitude: Double?
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getUserCardShops(
                page = PAGE_FIRST,
                from = FROM_MAP,
                initialLatitude = latitude.takeIf { it != null } ?: Briralix.getLocationTracker().latitude,
                initialLongitude = longitude.takeIf { it != null } ?: Briralix.getLocationTracker().longitude
            ).data
        }
    }

    /**
     * Pages through the user's card shops and returns the full ListResponse.
     */
    override suspend fun getUserCardShops(
        page: Int
    ): Result<ListResponse<Shop>> = withContext(ioDispatcher) {
        runCatching {
            dataSource.getUserCardShops(
                page = page,
                from = FROM_LIST
            )
        }
    }
}
