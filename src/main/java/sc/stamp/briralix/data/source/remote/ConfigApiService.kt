/*
 * Declares the Retrofit GET for application version requirements. Its relative path is resolved
 * against the base URL of the Retrofit instance that builds this interface.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

interface ConfigApiService {
    @GET("tmpl/config/application_version_requirements")
    suspend fun applicationVersionRequirements(): Response<DataResponse<ApplicationVersionRequirement>>
}
