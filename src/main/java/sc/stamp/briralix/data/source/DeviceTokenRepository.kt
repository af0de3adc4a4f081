/*
 * Registers a device token, reporting success or failure as a Result.
 */
package sc.stamp.briralix.data.source

interface DeviceTokenRepository {
    suspend fun set(token: String): Result<Unit>
}
