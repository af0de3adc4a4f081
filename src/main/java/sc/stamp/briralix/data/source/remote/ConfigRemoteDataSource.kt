/*
 * Fetches application version requirements through ConfigApiService. It returns the whole
 * DataResponse from unwrapOrThrow unchanged, so pulling out the ApplicationVersionRequirement is
 * left to the caller.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.source.ConfigDataSource

class ConfigRemoteDataSource(private val apiService: ConfigApiService) : ConfigDataSource {

    override suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement> {
        return apiService.applicationVersionRequirements().unwrapOrThrow()
    }
}
