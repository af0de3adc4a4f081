package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Checkin

/**
 * Every method may throw BriralixApiException rather than returning an error value, so callers
 * must catch it or wrap the call.
 */
interface CheckinDataSource {

    // チェックイン

    @Throws(BriralixApiException::class)
    suspend fun checkin(params: Map<String, String>): Checkin

    @Throws(BriralixApiException::class)
    suspend fun checkinTemplate(params: Map<String, String>): Checkin

    @Throws(BriralixApiException::class)
    suspend fun checkinWithFacebookShare(miniAppId: String, shares: Int, path: String): Checkin

    @Throws(BriralixApiException::class)
    suspend fun checkinWithTwitterShare(miniAppId: String, shares: Int, path: String): Checkin
}
