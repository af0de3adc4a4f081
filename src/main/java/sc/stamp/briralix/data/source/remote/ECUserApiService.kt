/*
 * Declares a single parameterless GET of tmpl/ec_users that yields a ListResponse of ECUser inside
 * a Retrofit Response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

interface ECUserApiService {

    @GET("tmpl/ec_users")
    suspend fun getECUsers(): Response<ListResponse<ECUser>>
}
