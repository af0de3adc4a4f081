/*
 * Exposes the app version requirements as a Result, so callers handle failure as a value.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

interface ConfigRepository {
    suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>>
}
