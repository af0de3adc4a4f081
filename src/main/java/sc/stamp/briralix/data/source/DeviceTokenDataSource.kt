package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException

interface DeviceTokenDataSource {
    /**
     * A normal return means success; failure is thrown as BriralixApiException.
     */
    @Throws(BriralixApiException::class)
    suspend fun set(token: String)
}
