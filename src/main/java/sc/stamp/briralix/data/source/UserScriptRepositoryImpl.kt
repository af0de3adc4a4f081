/*
 * Reads a user script on the IO dispatcher and turns any error thrown while loading it into a
 * failed Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.source.local.UserScriptDataSource

class UserScriptRepositoryImpl(
    private val userScriptDataSource: UserScriptDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserScriptRepository {
    override suspend fun getUserScript(fileName: String): Result<String> {
        return withContext(ioDispatcher) {
            try {
                // Anything thrown by load, including errors as well as exceptions, is returned as
                // Result.failure instead of being rethrown.
                Result.success(userScriptDataSource.load(fileName))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
