/*
 * Declares two GET endpoints that return ListAndMetaResponse with different list and meta types.
 * The home endpoint takes no arguments, while tmpl/home is narrowed by a mini_app_id query
 * parameter.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Home
import sc.stamp.briralix.data.MiniApp
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface HomeApiService {
    /**
     * The contents query is fixed in the path, so every call requests the same three sections.
     * Changing them means editing this annotation.
     */
    @GET("home?contents=top_banners,bottom_banners,mini_apps")
    suspend fun home(): Response<ListAndMetaResponse<MiniApp, Home>>

    @GET("tmpl/home")
    suspend fun originalHome(@Query("mini_app_id") miniAppId: String):
            Response<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
