/*
 * Implements ECUserDataSource with one call to ECUserApiService. Despite its singular name,
 * getECUser returns the full ListResponse of ECUser after unwrapOrThrow.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.ECUserDataSource

class ECUserRemoteDataSource(private val ecUserApiService: ECUserApiService) : ECUserDataSource {

    override suspend fun getECUser(): ListResponse<ECUser> {
        return ecUserApiService.getECUsers().unwrapOrThrow()
    }
}
