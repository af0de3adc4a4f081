/*
 * Declares Retrofit GET endpoints that each fetch one page of shops, differing only in path and in
 * which id narrows the list; ShopRemoteDataSource unwraps each Response. Retrofit leaves null
 * query values out of the URL, so the defaulted lat and log are sent only when given.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.TopicShop
import sc.stamp.briralix.data.base.ListResponse

/**
 * Retrofit service for Shop and relate endpoints
 */
interface ShopApiService {
    /**
     * Narrows the list by shop_card_id; a null id or from is dropped from the query.
     */
    @GET("shop_branches")
    suspend fun shops(
        @Query("shop_card_id") shopCardId: String?,
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null
    ): Response<ListResponse<Shop>>

    /**
     * Same path as shops but sends no id, so only page, from and coordinates narrow the list.
     */
    @GET("shop_branches")
    suspend fun userCardShops(
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null
    ): Response<ListResponse<Shop>>

    /**
     * Same path again, narrowed by mini_app_id instead of shop_card_id.
     */
    @GET("shop_branches")
    suspend fun miniAppShops(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null
    ): Response<ListResponse<Shop>>

    /**
     * The tmpl prefix matches the template endpoints of the order and point transaction services.
     */
    @GET("tmpl/shop_branches")
    suspend fun templateShops(
        @Query("mini_app_id") miniAppId: String?,
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null
    ): Response<ListResponse<Shop>>

    /**
     * The id fills a path segment rather than a query value, and items decode as TopicShop instead
     * of Shop.
     */
    @GET("topics/{id}/shop_branches")
    suspend fun topicShops(
        @Path("id") id: String?,
        @Query("page") page: Int,
        @Query("from") from: String?,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null
    ): Response<ListResponse<TopicShop>>
}
