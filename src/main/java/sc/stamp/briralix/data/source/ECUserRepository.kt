/*
 * Fetches the ECUser list, returning any failure inside a Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

interface ECUserRepository {
    suspend fun getECUsers(): Result<ListResponse<ECUser>>
}
