/*
 * Forwards a device token to DeviceTokenApiService. The result of unwrapOrThrow is discarded, so
 * only whether that call completes or throws reaches the caller.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.source.DeviceTokenDataSource

class DeviceTokenRemoteDataSource(private val apiService: DeviceTokenApiService) :
    DeviceTokenDataSource {

    override suspend fun set(token: String) {
        apiService.set(token).unwrapOrThrow()
    }
}
