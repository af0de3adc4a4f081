package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

interface ConfigDataSource {
    /**
     * Failures are thrown as BriralixApiException, not returned as values.
     */
    @Throws(BriralixApiException::class)
    suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement>
}
