/*
 * Retrofit endpoints for paging through mini apps and reading one mini app's items, either regular
 * or template. Each call suspends and returns the raw Response, which leaves HTTP error handling
 * to the caller.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.MiniAppMeta
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.ListResponse

interface AppApiService {
    @GET("mini_apps")
    suspend fun miniApps(@Query("page") page: Int): Response<ListResponse<MiniApp>>

    @GET("mini_apps/{id}/mini_app_items")
    suspend fun miniAppItems(@Path("id") id: String): Response<ListAndMetaResponse<AppItem, MiniAppMeta>>

    /**
     * This fetches the same item list as miniAppItems but under the tmpl/ prefix, and reads its
     * meta as TemplateAppMeta.
     */
    @GET("tmpl/mini_apps/{id}/mini_app_items")
    suspend fun templateAppItems(@Path("id") id: String): Response<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
