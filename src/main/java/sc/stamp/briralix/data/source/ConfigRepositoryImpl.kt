/*
 * Adapts ConfigDataSource to ConfigRepository by running the call on the IO dispatcher and turning
 * any thrown exception into a failed Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse

/**
 * The dispatcher defaults to Dispatchers.IO but can be replaced through the constructor.
 */
class ConfigRepositoryImpl(
    private val dataSource: ConfigDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConfigRepository {
    override suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getApplicationVersionRequirements()
            }
        }
}
